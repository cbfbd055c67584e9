package com.dorvoza.readawrite.business.newsfeed

import dateutil.DateUtils
import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.utils.ArticleListHelper
import app.utils.DateFormatter
import app.utils.Logger2
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.business.users.refreshAndGetUser
import com.dorvoza.readawrite.dataaccess.webservice.newsfeedapi.NewsFeedDataModel
import com.dorvoza.readawrite.utils.Language
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GetNewsFeedContent(private val userManager: UserManager) {

    companion object {
        /**
         * Held in the companion, so every instance shares one value; starts at the configured
         * default status, or -1 when that is not a number.
         */
        private var statusTimestamp: Long = getStatusTimestamp()
        fun getStatusTimestamp(): Long {
            return ArticleListHelper.valueOrDefault(NewsFeedConfig.instance.defaultStatus.toLongOrNull(), -1L)
        }

        fun setStatusTimestamp(status:Long) {
            statusTimestamp = status
        }
        private const val CONTENT_FORMAT = "newsfeed-contents"
        private const val STATUS_FORMAT = "newsfeed-status"
        /**
         * A null language and the default language both map to the unsuffixed file, so only other
         * languages get "-tag" appended.
         */
        private fun languageSuffix(language: Language?): String {
            return when {
                language == null -> ""
                language.tag == Language.getDefault().tag -> ""
                else -> "-${language.tag}"
            }
        }

        private fun contentUrl(language: Language?): String {
            return "https://cdn.storyhub.example/newsfeed/$CONTENT_FORMAT${languageSuffix(language)}.txt?web"
        }

        private fun statusUrl(language: Language?): String {
            return "https://cdn.storyhub.example/newsfeed/$STATUS_FORMAT${languageSuffix(language)}.txt?web"
        }
    }

    private val api: ApiRegistry = ServiceLocator.getApi()
    private val fetcher = NewsFeedFetcher(api)

    sealed class LoadStatus {
        object Updated : LoadStatus()
        object Unchanged : LoadStatus()
        object Failed : LoadStatus()
        object Stale : LoadStatus()
    }

    class NewsFeedResult(val includeVip: Boolean, val content: List<NewsFeedDataModel>)

    /**
     * Load news feed.
     * @param lastStatus String
     * @param includeVip Boolean
     *  - true: an invalid cache is not reloaded again
     *  - false: an invalid cache is reloaded with the default status
     * @return [NewsFeedResult]
     */
    suspend fun execute(lastStatus: String, includeVip: Boolean = false): Result<LoadStatus, NewsFeedResult> {
        val cacheManager: NewsFeedCache =ManagerLocator.getNewsFeedManager()
        // 1. Load status
        val currentLanguage = null
        val newsFeedStatusUrl = statusUrl(currentLanguage)
        val newStatus = fetcher.fetchStatus(newsFeedStatusUrl)
        Logger2.logTagged("testNewsFeedJa", "newsFeedStatusUrl:$newsFeedStatusUrl")
        // 1.1 check if the default status is returned
        if (newStatus == NewsFeedConfig.instance.defaultStatus) {
            // A status equal to the configured default means nothing has been published, so no
            // content is fetched.
            return failure(LoadStatus.Unchanged)
        }

        var newsFeedDataModels: List<NewsFeedDataModel>? = null
        // 2. Load from cache if new status has no changed or cached status is greater than new status
        // - or load data from service if new status > cache status
        val newTime = newStatus.toLongOrNull() ?: -1L
        val cacheTime = lastStatus.toLongOrNull() ?: -1L
        if (newTime > cacheTime) {
            // 2.1 Load from service
            val newsFeedContentUrl = contentUrl(currentLanguage)
            Logger2.logTagged("testNewsFeedJa", "newsFeedContentUrl:$newsFeedContentUrl")
            val contentLoadResult = fetcher.fetchContent(newsFeedContentUrl)
            // A failed content fetch is reported as Unchanged rather than Failed.
            val latestNewsFeeds = contentLoadResult.success
                ?: return failure(LoadStatus.Unchanged)

            // 2.2 Save loaded news to cache
            val isVip = userManager.refreshAndGetUser().success ?: false
            // Filtering uses the user's current VIP state, while the result carries the includeVip
            // argument unchanged.
            val filteredNewsFeeds = filterByRequirements(latestNewsFeeds, includeVip = isVip)
            val result = success(NewsFeedResult(includeVip, filteredNewsFeeds))

            val contentIds = filteredNewsFeeds.map { it.id }
            // IDs are saved from the filtered list, but the full unfiltered list is written to the
            // content cache below.
            cacheManager.saveContentIds(newStatus, contentIds)

            val avoidDoubleLoadJob = ArticleListHelper.valueOrDefault(newStatus.toLongOrNull(), -1L)
            // save only when this status is newer than the last saved one
            if (statusTimestamp < avoidDoubleLoadJob) {
                GlobalScope.launch(Dispatchers.IO) {
                    /// 4. Save to cache
                    SaveCacheNewsFeedContent().saveCache(
                        data = latestNewsFeeds,
                        language = currentLanguage
                    )

                    // Set only after the write finishes, so two loads that overlap before then can
                    // both write.
                    setStatusTimestamp(avoidDoubleLoadJob)
                }
            }

            return result
        } else {
            // 3. Load from cache because new status has no changed or cached status is greater than new status
            val cachedNewsFeedResult = GetCachedNewsFeedContent().execute(currentLanguage)
            if (cachedNewsFeedResult.isFailure) {
                val failureCachedResult = cachedNewsFeedResult.failure!!
                when (failureCachedResult) {
                    GetCachedNewsFeedContent.CacheResult.Failed -> {
                        // Failed becomes Unchanged when the new status equals the default status,
                        // otherwise Stale.
                        return failure(resolveStatus(newStatus))
                    }

                    GetCachedNewsFeedContent.CacheResult.Invalid -> {
                        /* This cache is marked as invalid. Refresh it */
                        cacheManager.refreshCache()

                        // The recursive call passes includeVip = true, so a cache that is still
                        // invalid ends here and the reload happens at most once.
                        if (includeVip) {
                            return failure(LoadStatus.Unchanged)
                        } else {
                            /* Reload once with the default status */
                            return execute(NewsFeedConfig.instance.defaultStatus, true)
                        }
                    }
                }
            }
            val cachedNewsFeeds = cachedNewsFeedResult.success
                ?: return failure(resolveStatus(newStatus))
            val isVip = userManager.refreshAndGetUser().success ?: false
            // reload filter news feeds from cache
            newsFeedDataModels = filterByRequirements(cachedNewsFeeds, includeVip =  isVip)
        }

        /**
         * Only the cache path reaches here, and it has always assigned the list, so the null
         * branch is not taken.
         */
        val result = when (newsFeedDataModels) {
            null -> failure(resolveStatus(newStatus))
            else -> success(NewsFeedResult(includeVip, newsFeedDataModels))
        }
        if(newsFeedDataModels != null) {
            val contentIds = newsFeedDataModels.map { it.id }
            // try to re-register current news-feed IDs from new status
            cacheManager.saveContentIds(newStatus, contentIds)
        }
        return result
    }

    /**
     * Resolve the status to the load status. If the given new status matches
     * a default status, return the Unchanged status. Otherwise, return the Stale status.
     *
     * @param newStatus registered content status string
     * @return the status to process the data with
     */
    private fun resolveStatus(newStatus: String?) = when (newStatus) {
        NewsFeedConfig.instance.defaultStatus -> LoadStatus.Unchanged
        else -> LoadStatus.Stale
    }

    private fun filterByRequirements(
        list: List<NewsFeedDataModel>,
        date: Date = DateUtils.now(),
        includeVip: Boolean
    ): List<NewsFeedDataModel> {
        val filtered = mutableListOf<NewsFeedDataModel>()
        // An article is kept when at least one requirement passes every check; the break stops it
        // from being added twice.
        list.forEach { article ->
            val requirementList = article.requirement_list
            // An article with no requirements is never shown.
            if (requirementList.isNullOrEmpty()) {
                return@forEach
            }

            for (requirement in requirementList) {
                if (requirement.app_platform != "AND") {
                    continue
                }

                if (requirement.app_id != "RAW") {
                    continue
                }

                val minAppVer = requirement.min_app_ver.orEmpty()
                if (!ArticleListHelper.isMinVersionSatisfied(minAppVer)) {
                    continue
                }

                val datetimeBegin = article.datetime_begin
                    ?: article.date_begin
                val beginTime = ArticleListHelper.valueOrZero(datetimeBegin?.time)
                val datetimeEndTime = article.datetime_end?.time
                    ?: article.date_end?.time?.plus(DateFormatter.ONE_DAY_MILLIS)
                // With no end date the end time is 0, so the article fails the date check.
                val endTime = ArticleListHelper.valueOrZero(datetimeEndTime)

                val dateTime = date.time
                // Both ends are inclusive: an article is shown at exactly its begin or end time.
                if (dateTime < beginTime || endTime < dateTime) {
                    continue
                }

                val maxVersion = ArticleListHelper.textOrDefault(
                    requirement.max_app_ver
                )
                if (!ArticleListHelper.isMaxVersionSatisfied(maxVersion)) {
                    continue
                }

                // Skip VIP content when VIP content is not included
                if (article.is_vip == 1 && !includeVip) {
                    continue
                }

                filtered += article
                break
            }
        }
        return filtered
    }
}
