package campaign

import app.campaign.CampaignTagItem

/**
 * Event posted to the [app.ui.util.EventBus] with the campaigns whose donation amount
 * cache has expired.
 */
class CampaignListHolder(
    val dataList: List<CampaignTagItem.SimpleCampaignItem>,
)
