/*
 * Implements CampaignService over the campaign web API, using the user token from UserManager and
 * turning responses into Item, DetailItem and CampaignDonateAmountData. Two in-memory maps hold
 * fetch times under the key built by buildCacheKey. searchCampaign writes lastSearchTimes through
 * recordFetchTime, and refreshIfStale reads it to post a CampaignRefreshEvent. fetchDonateAmount
 * writes donationCache, and notifyExpiredDonations reads it to post a CampaignListHolder, so each
 * reader acts only after a matching fetch for the same page type. Callback methods enqueue their
 * request and report through ResultCallback, while suspend methods await the call and return a
 * Result.
 */
package campaign

import dateutil.DateUtils
import app.api.ApiRegistry
import app.callback3.LoadError
import app.callback3.Result
import app.callback3.ResultCallback
import app.callback3.failure
import app.callback3.success
import app.campaign.CampaignTagItem
import app.ui.util.EventBus
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithoutStatus
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.CampaignData
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.CampaignDonateAmountData
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.CampaignDonateAmountDataModel
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.UserGetCampaignInfoRequest
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.UserSearchEventHistoryData
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.UserSearchEventHistoryRequest
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.getRequestHomeSearchCampaign
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.UserSearchEventHistoryList
import model.DetailItem
import model.ImageItem
import model.Summary
import model.Item
import java.util.LinkedHashMap

class CampaignManager(
    private val webService: ApiRegistry,
    private val userManager: UserManager,
) : CampaignService {

    /**
     * In-memory time of the last campaign search, keyed by the page-type cache key.
     * A fresh process starts empty.
     */
    private val lastSearchTimes = LinkedHashMap<String, Long>()

    /**
     * In-memory donation amount fetch times, keyed by the same page-type cache key the
     * search cache uses and valued by per-campaign timestamps. Lives for the process lifetime only.
     */
    private val donationCache = LinkedHashMap<String, MutableMap<CampaignTagItem.SimpleCampaignItem, Long>>()

    // ------------------------------------------------------------------
    // Cache helpers
    // ------------------------------------------------------------------

    /** `ORIGINAL`/`CARTOON` use their key, `FANFIC` adds the species name, anything else is empty. */
    private fun buildCacheKey(pageType: PageType): String {
        // ORIGINAL and CARTOON are matched by equality before the FANFIC type check. A FANFIC page
        // whose species is null yields its key, a space and the text null.
        val suffix = when {
            pageType == PageType.ORIGINAL ||
                pageType == PageType.CARTOON ->
                pageType.key

            pageType is PageType.FANFIC ->
                "${pageType.key} ${pageType.species?.nameArticle}"

            else -> ""
        }
        // Every page type outside the three cases shares one key, the prefix plus a trailing
        // space, so their recorded times overwrite one another.
        return "searchCampaign $suffix"
    }

    // ------------------------------------------------------------------
    // CampaignService
    // ------------------------------------------------------------------

    override fun fetchCampaignInfo(campaignId: Int, callback: ResultCallback<Item>) {
        // The token is passed as it is; unlike loadEventHistory, an empty token does not stop the
        // request.
        val token = userManager.token
        webService.getCampaignApi()
            .userGetCampaignInfo(
            UserGetCampaignInfoRequest(
                token,
                campaignId,
            )
        ).enqueue(object : BaseCallback<CampaignData>() {
            override fun onSuccess(responseBody: ResponseBody<CampaignData>) {
                val data = responseBody.data
                // Success only maps the data through toItem. Nothing is recorded, so the caches
                // are untouched.
                callback.onSuccess(toItem(data))
            }

            override fun onFailure(responseBody: ResponseBody<CampaignData>, e: Throwable?) {
                val status = responseBody.status
                // Failure forwards the server status code, its description and the throwable
                // unchanged.
                callback.onFailure(status.code, status.description, e)
            }
        })
    }

    override fun refreshIfStale(pageType: PageType) {
        // No entry means no fetch time was recorded for this key in this process, so nothing is
        // posted.
        val lastFetch = lastSearchTimes[buildCacheKey(pageType)]
        // Only a recorded search that is older than the interval triggers a refresh.
        if (lastFetch != null) {
            // The interval is one hour in milliseconds. For example, a search recorded 59 minutes
            // ago returns here, while one recorded 61 minutes ago posts the event.
            if (System.currentTimeMillis() - lastFetch < SEARCH_CAMPAIGN_CACHE_INTERVAL) {
                return
            }
            // The recorded time is not updated here, so every later call keeps posting until a new
            // search records a time.
            EventBus.post(CampaignRefreshEvent())
        }
    }

    override suspend fun searchCampaign(pageType: PageType): Result<String, List<CampaignData>> {
        val token = userManager.getUserToken()
        val request = getRequestHomeSearchCampaign(token)

        val result = webService.fetchCampaignApi().userSearchCampaign(request).awaitWithStatus()

        return if (result.isFailure) {
            // result.failure is asserted non-null once isFailure is true, and result.success
            // likewise in the other branch.
            val status = result.failure!!
            // Status code 13 counts as success with nothing to show.
            if (status.code == 13) {
                // Only the code-13 branch and the success branch record the fetch time, so any
                // other failure leaves the staleness check as it was.
                recordFetchTime(pageType)
                success(emptyList())
            } else {
                failure(status.description)
            }
        } else {
            recordFetchTime(pageType)
            val data = result.success!!
            // A null campaign_list is treated as empty. isUpcoming drops campaigns that are not
            // running now and may rewrite event_name_filter on the items it checks.
            val list = (data.campaign_list ?: emptyList())
                .filter { CampaignFilter.isUpcoming(it) }
            success(list)
        }
    }

    override fun loadEventHistory(
        state: EventHistoryState,
        callback: ResultCallback<List<DetailItem>>,
    ) {
        // The stored token is read on every call.
        val userToken = userManager.requireUserToken("userSearchEventHistory", false)
        // Without a token the call is a silent no-op (no state mutation, no dispatch).
        if (userToken.isNullOrEmpty()) return

        // Drop concurrent calls during an in-flight page fetch.
        if (state.isLoading) return

        // isLoading is set before the request, so a second call during the fetch returns at the
        // check above.
        state.isLoading = true
        // state.page advances only on success, so a failed page is requested again on the next
        // call.
        val nextPage = state.page + 1

        webService.getCampaignApi().userSearchEventHistory(
            UserSearchEventHistoryRequest.createForSearchHistoryList(
                userToken,
                EVENT_HISTORY_PAGE_SIZE,
                nextPage,
            )
        ).enqueue(object : BaseCallback<UserSearchEventHistoryData>() {
            override fun onSuccess(responseBody: ResponseBody<UserSearchEventHistoryData>) {
                val data = responseBody.data
                // loadedCount accumulates across pages and is compared with the server total. For
                // example, with count 23, pages of 10, 10 and 3 bring loadedCount to 23 and
                // hasMore becomes false.
                state.loadedCount += data.user_list.size
                state.hasMore = state.loadedCount < data.count
                state.page += 1
                state.isLoading = false
                callback.onSuccess(toDetailItems(data.user_list))
                state.isBusy = false
            }

            override fun onFailure(responseBody: ResponseBody<UserSearchEventHistoryData>, e: Throwable?) {
                // isLoading is cleared on every failure so the next call can retry. page,
                // loadedCount and hasMore stay unchanged, even for the code-9 empty result.
                state.isLoading = false
                val status = responseBody.status
                if (responseBody.status.code == 9) {
                    // Status code 9 is treated as an empty page.
                    callback.onSuccess(emptyList())
                } else {
                    callback.onFailure(status.code, status.description, e)
                }
            }
        })
    }

    override fun notifyExpiredDonations(pageType: PageType) {
        // A missing bucket means no donation amount was fetched for this page type yet, so nothing
        // is posted.
        val campaignMap = donationCache[buildCacheKey(pageType)] ?: return
        // Keep only entries cached at least 15 minutes ago.
        val filtered = campaignMap.filterValues { cacheTime ->
            System.currentTimeMillis() - cacheTime >= FETCH_CAMPAIGN_DONATE_CACHE_INTERVAL
        }
        // The event is posted even when no entry has expired, carrying an empty list. The keys are
        // copied into a new ArrayList.
        EventBus.post(CampaignListHolder(dataList = ArrayList(filtered.keys)))
    }

    override suspend fun fetchDonateAmount(
        pageType: PageType,
        campaign: CampaignTagItem.SimpleCampaignItem,
    ): Result<LoadError, CampaignDonateAmountData> {
        // Cache path with a time-based "app_version" query parameter appended.
        val path = (campaign.campaignData.cache_path ?: "") + "?app_version=" +
            (System.currentTimeMillis() % 900000L)

        // The query value is the current time modulo 900000, so it runs from 0 to 899999 and
        // changes from one millisecond to the next. A null cache_path leaves only the query string
        // as the path.
        val result = webService.fetchCampaignApi().getCampaignDonateAmount(path)
            .awaitWithoutStatus()

        return if (result.isFailure) {
            // The LoadError is returned unchanged and no time is recorded, so any earlier
            // timestamp for this campaign stays in place.
            failure(result.failure!!)
        } else {
            val dto: CampaignDonateAmountDataModel = result.success!!
            // Record the fetch time in the page type's bucket, creating the bucket if missing.
            val campaigns = donationCache[buildCacheKey(pageType)]
            // The key is rebuilt for the insert, and it yields the same string as the lookup for
            // the same pageType.
            if (campaigns != null) {
                campaigns[campaign] = System.currentTimeMillis()
            } else {
                donationCache[buildCacheKey(pageType)] = mutableMapOf(
                    campaign to System.currentTimeMillis(),
                )
            }
            // The elvis applies to the let result, so a date that is present but parses to null
            // also falls back to now, just like a missing one.
            success(
                CampaignDonateAmountData(
                    dto.latestSuccessDate?.let { DateUtils.parseDate(it) }
                        ?: DateUtils.now(),
                    dto.updateDatetime?.let { DateUtils.parseDate(it) }
                        ?: DateUtils.now(),
                    dto.donationAmount ?: 0,
                ),
            )
        }
    }

    /**
     * Overwrites any earlier time for the same key; it is also reachable outside the
     * CampaignService interface.
     */
    fun recordFetchTime(pageType: PageType) {
        lastSearchTimes[buildCacheKey(pageType)] = System.currentTimeMillis()
    }

    /**
     * create_datetime is parsed only when present; the other fields go to ImageItem as they are.
     */
    private fun toItem(data: CampaignData): Item = ImageItem(
        data.campaign_id,
        data.campaign_name,
        data.campaign_description,
        data.campaignThumbnailPath,
        data.campaignDetailPath,
        data.create_datetime?.let { DateUtils.parseDate(it) },
        data.campaignDetailMobilePath,
    )

    /** One row per joined event: its reward code as the note, the used date closing it. */
    private fun toDetailItems(list: List<UserSearchEventHistoryList>?): List<DetailItem> =
        list.orEmpty().map {
            // Missing dates stay null here rather than falling back to now as in
            // fetchDonateAmount.
            val created = it.create_datetime?.let { date -> DateUtils.parseDate(date) }
            val expired = it.expired_datetime?.let { date -> DateUtils.parseDate(date) }
            val used = it.used_datetime?.let { date -> DateUtils.parseDate(date) }
            // The created date fills two DetailItem slots and the used date fills two Summary
            // slots.
            DetailItem(
                it.campaign_id, it.campaign_name, it.event_type_text, it.thumbnailPath,
                it.thumbnailDetailPath, created, it.event_user_status, created, expired, it.code,
                it.event_url_path, emptyList(),
                Summary(it.event_user_status, created, used, used, null),
            )
        }

    companion object {
        /**
         * Intervals are in milliseconds: one hour for the search refresh and 15 minutes for
         * donation expiry.
         */
        private const val SEARCH_CAMPAIGN_CACHE_INTERVAL = 3600000L
        private const val FETCH_CAMPAIGN_DONATE_CACHE_INTERVAL = 900000L
        /**
         * Number of history entries requested per page.
         */
        private const val EVENT_HISTORY_PAGE_SIZE = 10
    }
}
