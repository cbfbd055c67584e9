package campaign

import app.callback3.LoadError
import app.callback3.Result
import app.callback3.ResultCallback
import app.campaign.CampaignTagItem
import model.DetailItem
import model.Item
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.CampaignData
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.CampaignDonateAmountData

/**
 * Contract for loading campaigns, event history pages and donation amounts. Callback methods
 * return at once and report later. Suspend methods return the result directly.
 */
interface CampaignService {

    /**
     * Loads the campaign with [campaignId] and hands it to [callback] as an [Item].
     */
    fun fetchCampaignInfo(campaignId: Int, callback: ResultCallback<Item>)

    /**
     * Posts a refresh event when a search for [pageType] was recorded more than one hour ago.
     * Does nothing when no search has been recorded yet or the last one is recent.
     */
    fun refreshIfStale(pageType: PageType)

    /**
     * Searches the home campaigns and returns only those currently running.
     * A status code of 13 is returned as success with an empty list.
     */
    suspend fun searchCampaign(pageType: PageType): Result<String, List<CampaignData>>

    /**
     * Loads the next page of the event history into [state].
     *
     * Does nothing when no user token is stored or a page is already loading. A status
     * code of 9 is returned as success with an empty list.
     */
    fun loadEventHistory(state: EventHistoryState, callback: ResultCallback<List<DetailItem>>)

    /**
     * Posts a [CampaignListHolder] with the campaigns of [pageType] whose donation amount
     * was fetched at least 15 minutes ago.
     */
    fun notifyExpiredDonations(pageType: PageType)

    /**
     * Loads the donation amount of [campaign] and records the fetch time under [pageType].
     * Missing or unparsable dates fall back to the current date; a missing amount becomes 0.
     */
    suspend fun fetchDonateAmount(
        pageType: PageType,
        campaign: CampaignTagItem.SimpleCampaignItem,
    ): Result<LoadError, CampaignDonateAmountData>
}
