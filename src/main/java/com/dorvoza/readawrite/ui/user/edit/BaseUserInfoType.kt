package com.dorvoza.readawrite.ui.user.edit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The base of User component that will move to [BaseUserInfoActivity] side.
 */
sealed class BaseUserInfoType : Parcelable {
    /**
     * The edit password component of [BaseUserInfoType]
     */
    @Parcelize
    object EditPassword : BaseUserInfoType(), Parcelable

    /**
     * The activate coupon code component of [BaseUserInfoType]
     */
    @Parcelize
    object ActivateCouponCode : BaseUserInfoType(), Parcelable
}
