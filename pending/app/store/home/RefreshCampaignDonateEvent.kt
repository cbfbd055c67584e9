/*
 * Pushes each campaign's donation data into the home item whose campaign ID matches it, then
 * empties the mutable campaign list.
 */
package app.store.home

import app.campaign.CampaignTagItem
import app.campaign.CategoryItem

internal suspend fun HomeViewModel.refreshCampaignDonateEvent(list: List<CampaignTagItem.SimpleCampaignItem>) {
    // Only the first matching item is updated for each campaign, and campaigns with no match are
    // skipped.
    list.forEach { campaign ->
        itemsFlow.value.firstOrNull { (it.type as? CategoryItem.ContentItem.Campaign)?.campaignType?.campaign?.campaign_id == campaign.campaignData.campaign_id }
            ?.let { (it.type as? CategoryItem.ContentItem.Campaign)?.also { c -> updateDonateCampaign(c, campaign) } }
    }
    mutableCampaignList.value = emptyList()
}
