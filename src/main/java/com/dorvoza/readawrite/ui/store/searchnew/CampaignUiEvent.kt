/*
 * Sealed set of screen states that TagCampaignFragment switches on: a retry prompt, loading, or a
 * list of items.
 */
package com.dorvoza.readawrite.ui.store.searchnew

import app.model3.ListItem2
import app.model3.TapToRetryItem

sealed class CampaignUiEvent {
    class ShowTapToRetry(val tapToRetryViewModel: TapToRetryItem) : CampaignUiEvent()
    object Loading : CampaignUiEvent()
    class ShowItems(val items: List<ListItem2>) : CampaignUiEvent()
}
