/*
 * Refreshes a Campaign item through loadCampaign, casting its campaign type to SimpleCampaignItem,
 * which throws for any other type.
 */
package app.store.home

import app.campaign.CategoryItem
import app.campaign.CampaignTagItem

suspend fun HomeViewModel.loadTopItemRefreshCoroutine(content: CategoryItem.ContentItem) {
    val campaignData = content as CategoryItem.ContentItem.Campaign
    loadCampaign(campaignData, campaignData.campaignType as CampaignTagItem.SimpleCampaignItem)
}
