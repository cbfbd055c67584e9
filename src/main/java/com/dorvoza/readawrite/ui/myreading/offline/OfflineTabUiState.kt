/*
 * Holds an immutable snapshot of the Offline tab: status flags, quota and row models, device
 * session, VIP status and manage-mode selection. Defaults describe a first load, with isLoading
 * true and empty rows and selection.
 */
package com.dorvoza.readawrite.ui.myreading.offline

import app.cover.OfflineTabQuotaUiModel
import app.cover.OfflineTabRowUiModel
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserGetOfflineQuotaStatus

/**
 * State đầy đủ của tab Offline.
 */
data class OfflineTabUiState(
    val isLoading: Boolean = true,
    val isRequireLogin: Boolean = false,
    val isError: Boolean = false,
    val errorMessage: String? = null,

    val quota: OfflineTabQuotaUiModel? = null,
    val rows: List<OfflineTabRowUiModel> = emptyList(),

    val isMockData: Boolean = false,
    val orphanReservedChapters: Int = 0,

    val deviceState: DeviceSessionState = DeviceSessionState.NoOtherDevice,
    val isVip: Boolean = false,

    val quotaDetail: UserGetOfflineQuotaStatus.QuotaDetail? = null,

    val isManageMode: Boolean = false,
    val selectedArticleGuids: Set<String> = emptySet()
) {
    /**
     * Recomputed from the set on each access, so a GUID selected twice counts once.
     */
    val selectedArticleCount: Int get() = selectedArticleGuids.size
}
