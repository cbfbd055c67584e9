/*
 * Says whether a scheduled price ends, and if it does, at which endTime. Both cases are
 * Parcelable.
 */
package com.dorvoza.readawrite.business.articles.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SchedulePriceEndTime : Parcelable {
    @Parcelize
    object NoEndTime : SchedulePriceEndTime()

    @Parcelize
    data class HasEndTime(
        val endTime: Long
    ) : SchedulePriceEndTime()
}
