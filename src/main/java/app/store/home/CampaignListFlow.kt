/*
 * Wraps an upstream campaign list flow so that collectors receive only non-empty lists. Each
 * collect call starts a fresh collection of the upstream with the given collector wrapped.
 */
package app.store.home

import app.campaign.CampaignTagItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CampaignListFlow(
    private val upstream: Flow<List<CampaignTagItem.SimpleCampaignItem>>
) : Flow<List<CampaignTagItem.SimpleCampaignItem>> {
    override suspend fun collect(collector: FlowCollector<List<CampaignTagItem.SimpleCampaignItem>>) {
        upstream.collect(NonEmptyListCollector(collector))
    }
}
