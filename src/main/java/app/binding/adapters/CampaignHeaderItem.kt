/*
 * Describes a campaign section's header row for a diffing list. Two headers are the same row when
 * their campaign ids match, and they show the same contents when their titles match; each title is
 * read from the campaign name at the moment it is compared.
 */
package app.binding.adapters

import app.campaign.CategoryItem
import app.model3.ListItem2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.CampaignData

/**
 * The first row of a campaign's section: the campaign's name.
 */
class CampaignHeaderItem(
    val type: CategoryItem.CampaignItem,
    val campaignData: CampaignData
) : ListItem2 {

    val title: String
        get() = campaignData.campaign_name

    override val layoutRes: Int
        get() = R.layout.item_section_header

    override fun areItemsTheSame(item: ListItem2): Boolean =
        item is CampaignHeaderItem && item.campaignData.campaign_id == campaignData.campaign_id

    override fun areContentsSame(item: ListItem2): Boolean = item is CampaignHeaderItem && item.title == title
}
