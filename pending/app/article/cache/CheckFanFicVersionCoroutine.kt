/*
 * Compares the locally stored version data for one article cache key with the server's copy, and
 * posts a ReadingHistoryItem on the EventBus when they differ. It returns early, with no event,
 * when the recorded time is missing or too recent, or when either version lookup yields nothing.
 */
package app.article.cache

import app.draft.cache.AddEditYourNameFragmentCompanion
import app.ui.util.EventBus
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType

internal suspend fun ArticleStoreManager.checkFanFicVersionCoroutine(
    originalId: Int,
    fanFixType: NewCacheType,
    fanFixPageType: ArticleSpecies,
    fanFixLink: Boolean?,
    filterCategoryIds: List<Int>,
    filterGroupIds: List<Int>,
    unfilterCategoryIds: List<Int>,
    pageLayoutId: Int?
) {
    val cacheKey = buildCacheKey(fanFixType, fanFixPageType, fanFixLink, listOf(originalId), filterCategoryIds)
    JsonMessage.log("checkVersionForKey $cacheKey")

    // A key with no entry in versionTimeMap also ends the check here, so only keys with a recorded
    // time are ever compared; a time stamped five hours ago returns here.
    val cacheTime = versionTimeMap()[cacheKey]?.takeIf { time ->
        // check again at most once every 8 hours
        (System.currentTimeMillis() - time) >= 28800000L
    } ?: return

    val localVersionCache = fetchLocalVersionCache(listOf(originalId), filterCategoryIds, filterGroupIds, unfilterCategoryIds, fanFixPageType, fanFixLink, fanFixType, pageLayoutId)
        ?: return

    val remoteVersionCache = fetchRemoteVersionCache(listOf(originalId), filterCategoryIds, filterGroupIds, unfilterCategoryIds, fanFixPageType, fanFixLink, fanFixType, pageLayoutId)
        .success
        ?: return

    if (!AddEditYourNameFragmentCompanion.isSame(localVersionCache, remoteVersionCache)) {
        JsonMessage.log("checkVersionForKey $cacheKey not same")
        EventBus.post(ReadingHistoryItem(originalId, fanFixType, fanFixPageType, fanFixLink))
    } else {
        JsonMessage.log("checkVersionForKey $cacheKey same")
    }
}
