package com.dorvoza.readawrite.ui.velsavel.offline

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so the choice survives being passed through a Bundle.
 */
sealed class OfflineQuotaOverflowAction : Parcelable {

    @Parcelize
    object DeleteAll : OfflineQuotaOverflowAction()
}
