/*
 * Redraws the home screen's campaign list each time a campaign list is emitted to it, but only
 * while the top page is active.
 */
package app.store.home

import app.campaign.CampaignTagItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class CampaignListCollector(
    private val viewModel: HomeViewModel
) : FlowCollector<List<CampaignTagItem.SimpleCampaignItem>> {
    override suspend fun emit(value: List<CampaignTagItem.SimpleCampaignItem>) {
        handleCampaigns(value)
    }

    private suspend fun handleCampaigns(campaigns: List<CampaignTagItem.SimpleCampaignItem>) {
        if (!HomeViewModel.isTopPageActive(viewModel)) return
        // Wait until both states become true
        viewModel.savingModeState.first { it }
        viewModel.showAllCoverState.first { it }
        // Amounts are read only after both waits end, so the latest value is the one shown.
        val donateAmounts = viewModel.donateAmountsState.value
        viewModel.showCampaignList(donateAmounts)
    }
}
