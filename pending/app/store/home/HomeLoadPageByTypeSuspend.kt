/*
 * Routes a content item to the campaign loader matching its campaign type; other types load
 * nothing.
 */
package app.store.home

import app.campaign.CampaignTagItem.EventCampaignItem
import app.campaign.CampaignTagItem.FirstPageCampaignItem
import app.campaign.CategoryItem.ContentItem
import app.campaign.CategoryItem.ContentItem.CampaignContent

/**
 * Loads the campaign content of the item, depending on its campaign type.
 */
private suspend fun HomeViewModel.loadPageByType(
    item: ContentItem
) {
    // Callers must pass a CampaignContent; any other ContentItem throws ClassCastException at this
    // cast.
    val campaignContent = item as CampaignContent
    when (campaignContent.campaignType) {
        is EventCampaignItem -> loadCampaignNovelTag(campaignContent)
        is FirstPageCampaignItem -> loadCampaignArticleInPromote(campaignContent)
        else -> {}
    }
}
