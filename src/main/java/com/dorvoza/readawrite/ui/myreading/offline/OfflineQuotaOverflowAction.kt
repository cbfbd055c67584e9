/*
 * Defines the parcelable quota overflow action; DeleteAll is a singleton object that carries no
 * data.
 */
package com.dorvoza.readawrite.ui.myreading.offline

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class OfflineQuotaOverflowAction : Parcelable {

    @Parcelize
    object DeleteAll : OfflineQuotaOverflowAction()
}
