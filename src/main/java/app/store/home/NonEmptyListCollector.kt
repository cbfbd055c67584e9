/*
 * Forwards a campaign list downstream only when it has at least one element. Empty lists are
 * discarded silently, so CampaignListFlow's collectors never see them.
 */
package app.store.home

import app.campaign.CampaignTagItem
import kotlinx.coroutines.flow.FlowCollector

class NonEmptyListCollector(
    private val downstream: FlowCollector<List<CampaignTagItem.SimpleCampaignItem>>
) : FlowCollector<List<CampaignTagItem.SimpleCampaignItem>> {
    override suspend fun emit(value: List<CampaignTagItem.SimpleCampaignItem>) {
        if (value.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
