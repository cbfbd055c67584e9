/*
 * Loads weekly top-chart data in two steps: it first asks the cache API (getTopWeekCachePath, or
 * the GetArticleFanTag use case for fan tags) for metadata, then builds a cache-file URL from it.
 * It then reads that file from DataCache, or downloads it and stores it under the URL as key.
 * Concurrent loads of the same category or article file share one Deferred, started in a private
 * IO scope and guarded by a mutex. Most category lists are then reordered by the user's shortcut
 * settings for the page. ApiError results become TopChartFailure.ErrorFailure, and LoadError
 * results become TopChartFailure.ThrowableFailure.
 */
package com.dorvoza.readawrite.business.articles.topchart

import app.api.ApiRegistry
import app.draft.cache.DataCache
import app.callback3.ApiError
import app.callback3.LoadError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.analytics.isFanficChart
import com.google.gson.reflect.TypeToken
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.AvailableDateTopChart
import com.dorvoza.readawrite.business.articles.model.TopChartCategory
import com.dorvoza.readawrite.business.articles.model.TopChartCategoryGroupFanTag
import com.dorvoza.readawrite.business.articles.model.TopChartCategoryGroupType
import com.dorvoza.readawrite.business.articles.store.model.PageTypeForTopChart
import com.dorvoza.readawrite.business.users.ShortcutSetting2
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithoutStatus
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.CacheFileData
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.FanTagArticleData
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.GetTopWeekCacheData
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.TopChartFanTagByCategoryGroup
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.TopWeekArticlesInCategoryCacheFileData
import app.utils.Logger2 as Logger
import common.toApiParam
import dateutil.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.articles.usecase.GetArticleFanTag
import java.util.Date
import java.util.Locale

/**
 * Besides its collaborators, it holds only the two maps of in-flight loads.
 */
internal class TopChartManagerImpl(
    private val webService: ApiRegistry,
    private val dataCache: DataCache,
    private val userManager: UserManager
) : TopChartDataSource {
    /**
     * Guards both request maps, and is only taken inside loadDeduped, both to insert an entry and
     * to remove it.
     */
    private val mutex = Mutex()
    /**
     * Shared loads run here rather than in the caller's coroutine, so cancelling one caller does
     * not cancel a load that others await. SupervisorJob keeps one failed load from cancelling the
     * scope or its siblings.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Keyed by the full cache URL and holds only loads still in progress; loadDeduped drops an
     * entry once its Deferred is no longer active.
     */
    private val topWeekArticleRequests = mutableMapOf<String, Deferred<Result<LoadError, List<TopChartCategory>>>>()
    /**
     * Same scheme as topWeekArticleRequests, for per-category article files.
     */
    private val categoryRequests = mutableMapOf<String, Deferred<Result<LoadError, List<Article>>>>()

    /**
     * The field name is the server's snake_case key, such as "cache_path".
     */
    private fun <T> apiFailure(fieldName: String): Result<ApiError, T> = failure(ApiError.RequiredFieldMissing(fieldName))

    private fun <T> localFailure(error: ApiError): Result<TopChartFailure, T> = failure(TopChartFailure.ErrorFailure(error))

    /**
     * An explicit date replaces latestCacheDate, which is then not required. For example,
     * cachePath "c/", latestCacheDate "D" and version 5 give "c/D/1.cache?app_time=5". Any missing
     * field returns RequiredFieldMissing before a URL is built.
     */
    private fun buildCacheUrl(
        data: GetTopWeekCacheData,
        date: Date? = null
    ): Result<ApiError, String> {
        val cachePath = data.cachePath ?: return apiFailure("cache_path")
        val cacheDate = date?.toCacheDateString() ?: data.latestCacheDate ?: return apiFailure("latest_cache_date")
        val appTime = data.version ?: return apiFailure("version")
        return success("$cachePath$cacheDate/1.cache?app_time=$appTime")
    }

    /**
     * Unlike buildCacheUrl, no date segment or file name is added; the version only becomes the
     * app_time query value.
     */
    private fun buildFanTagCacheUrl(cachePath: String, version: Int): String =
        "$cachePath?app_time=$version"

    /**
     * Only FanFic carries a species; for the other group types the result is null, which
     * getTopWeekCachePath sends as "ALL".
     */
    private fun TopChartCategoryGroupType.toArticleSpecies(): ArticleSpecies? =
        (this as? TopChartCategoryGroupType.FanFic)?.articleSpecies

    /**
     * The position of each setting in the returned list becomes its sort rank. A failed
     * UserManager call gives an empty list, so nothing matches and the stable sort keeps the
     * server order.
     */
    private suspend fun getShortCutList(chart: PageTypeForTopChart): List<ShortcutSetting2> = when (chart) {
        PageTypeForTopChart.TRANSLATE,
        PageTypeForTopChart.CHAT_ORIGINAL -> emptyList()
        PageTypeForTopChart.ORIGINAL ->
            userManager.getOriginalShortcutSetting().success ?: emptyList()
        // Parent entries and hidden entries are left out; a null flag counts as not parent and as
        // shown.
        PageTypeForTopChart.CARTOON ->
            userManager.getCartoonShortcutSetting().success
                ?.filter { it.isParent != true && it.isShow != false }
                ?: emptyList()
        PageTypeForTopChart.FANFIC,
        PageTypeForTopChart.FANFIC_FICTION,
        PageTypeForTopChart.FANFIC_CHAT ->
            userManager.getFanFicShortcutSetting().success ?: emptyList()
    }

    /**
     * Formatting always uses the GMT+7 zone, so a given instant gives the same day string on every
     * device, whatever its own time zone.
     */
    private fun Date.toCacheDateString(): String =
        DateUtils.formatDateInZone(this, "yyyy-MM-dd", Locale.getDefault(), DateUtils.GMT7_ZONE)

    /**
     * Reads the cache first. A cached entry that fails to parse returns success with an empty list
     * and does not fall back to the network.
     */
    private suspend fun getTopChartsFanTag(url: String): Result<LoadError, List<FanTagArticleData>> {
        val cachedData =
            withContext(Dispatchers.IO) {
                dataCache.getString(url)
            }

        if (cachedData != null) {
            val deserializedData =
                runCatching {
                    GsonHelper.fromJsonType<List<FanTagArticleData>>(
                        cachedData,
                        object : TypeToken<List<FanTagArticleData>>() {}.type
                    )
                }.getOrNull()
            return success(deserializedData ?: emptyList())
        }

        // On a cache miss, the raw text is stored before parsing, so later calls take the cached
        // branch even if this text does not parse.
        val result = webService.fetchCacheApi().callGetApi(url).awaitWithoutStatus()
        if (result.isFailure) {
            return failure(result.failure!!)
        }
        val responseBody = result.success
        val data = responseBody?.string()
        if (responseBody != null && data != null) {
            dataCache.putString(url, data)
        }
        val parsed =
            runCatching {
                data?.let {
                    GsonHelper.fromJsonType<List<FanTagArticleData>>(
                        it,
                        object : TypeToken<List<FanTagArticleData>>() {}.type
                    )
                }
            }.getOrNull()
        return success(parsed ?: emptyList())
    }

    /**
     * Unlike getTopChartsFanTag, a cached entry that fails to parse falls through to the network
     * here.
     */
    private suspend fun getTopChartsFanTagByCategoryGroup(url: String): Result<LoadError, List<TopChartFanTagByCategoryGroup>> {
        val cachedData =
            withContext(Dispatchers.IO) {
                dataCache.getString(url)
            }

        if (cachedData != null) {
            val deserializedData =
                runCatching {
                    GsonHelper.fromJsonType<List<TopChartFanTagByCategoryGroup>>(
                        cachedData,
                        object : TypeToken<List<TopChartFanTagByCategoryGroup>>() {}.type
                    )
                }.getOrNull()
            if (deserializedData != null) {
                return success(deserializedData)
            }
        }

        val result = webService.fetchCacheApi().getTopChartFanTagByCategoryGroup(url).awaitWithoutStatus()
        if (result.isFailure) {
            return failure(result.failure!!)
        }
        // A null body counts as an empty list, and that empty list is cached too.
        val response = result.success ?: emptyList()
        // The parsed list is re-serialized with Gson, so the cache holds exactly what the cache
        // branch later deserializes.
        dataCache.putString(url, GsonHelper.toJson(response))
        return success(response)
    }

    /**
     * Concurrent calls with the same URL share one loadTopWeekArticleCache run.
     */
    private suspend fun getTopWeekArticleCache(url: String): Result<LoadError, List<TopChartCategory>> =
        topWeekArticleRequests.loadDeduped(url) {
            loadTopWeekArticleCache(url)
        }

    private suspend fun getTopWeekCategory(url: String): Result<LoadError, List<Article>> =
        categoryRequests.loadDeduped(url) {
            loadTopWeekCategory(url)
        }

    /**
     * Asks the cache API where the current top-week file lives. A categoryGroupId of -1 is sent as
     * absent, isTranslate becomes "1", "0" or null, and with no signed-in user isBlockAiCover is
     * false.
     */
    private suspend fun getTopWeekCachePath(
        cacheKey: String,
        categoryId: String,
        categorySpecific: String?,
        isTranslate: Boolean?,
        articleSpecies: ArticleSpecies? = ArticleSpecies.ALL,
        categoryGroupId: Int? = null,
        date: Date? = null,
        isFanficChart: Boolean = false
    ): Result<ApiError, GetTopWeekCacheData> {
        val currentUser = userManager.currentUser
        val isBlockAiCover = currentUser?.isBlockAiCover(isFanficChart) == true
        val result = webService.fetchCacheApi()
            .getTopWeekCacheNew(
                cacheKey,
                categoryId,
                articleSpecies?.name ?: "ALL",
                categoryGroupId.takeIf { it != -1 },
                "large",
                2,
                isTranslate?.let { if (it) "1" else "0" },
                categorySpecific,
                date?.toCacheDateString(),
                "RAW",
                "AND",
                "2.760.plus",
                null,
                isBlockAiCover.toApiParam()
            ).await()
        if (result.isFailure) {
            // The failure is a pair; its first element is used when present, and otherwise an
            // Unexpected error naming this call.
            return failure(result.failure!!.first ?: ApiError.Unexpected("getTopWeekCacheNew"))
        }
        return success(result.success!!)
    }

    /**
     * A cached array is mapped directly; on a miss the API result is cached only when it is
     * non-empty.
     */
    private suspend fun loadTopWeekArticleCache(url: String): Result<LoadError, List<TopChartCategory>> {
        val cachedData =
            withContext(Dispatchers.IO) {
                dataCache.getObject(url, Array<TopWeekArticlesInCategoryCacheFileData>::class.java)
            }

        if (cachedData != null) {
            return success(cachedData.toTopChartCategories())
        }

        val result = webService.fetchCacheApi().getTopWeekArticlesInCategories(url).awaitWithoutStatus()
        if (result.isFailure) {
            return failure(result.failure!!)
        }
        val response = result.success
        // A null or empty response is reported as LoadError.Unspecified and is not cached, so the
        // next call tries the network again.
        if (response == null || response.isEmpty()) {
            return failure(LoadError.Unspecified)
        }
        withContext(Dispatchers.IO) {
            dataCache.putObject(url, response, Array<TopWeekArticlesInCategoryCacheFileData>::class.java)
        }
        return success(response.toTopChartCategories())
    }

    /**
     * Follows the same cache-then-network rule as loadTopWeekArticleCache, mapping each
     * CacheFileData to an Article.
     */
    private suspend fun loadTopWeekCategory(url: String): Result<LoadError, List<Article>> {
        val cachedData =
            dataCache.getObject(url, Array<CacheFileData>::class.java)

        if (cachedData != null) {
            return success(cachedData.map { Article(it) })
        }

        val result = webService.fetchCacheApi().getCache(url).awaitWithoutStatus()
        if (result.isFailure) {
            return failure(result.failure!!)
        }
        val response = result.success
        if (response == null || response.isEmpty()) {
            return failure(LoadError.Unspecified)
        }
        withContext(Dispatchers.IO) {
            dataCache.putObject(url, response, Array<CacheFileData>::class.java)
        }
        return success(response.map { Article(it) })
    }

    // Shares a single in-flight request per key among concurrent callers.
    private suspend fun <T> MutableMap<String, Deferred<T>>.loadDeduped(
        key: String,
        loader: suspend () -> T
    ): T {
        // getOrPut runs under the lock, so two callers racing on one key get the same Deferred and
        // the loader starts at most once per entry.
        val holder =
            mutex.withLock {
                getOrPut(key) {
                    scope.async {
                        loader()
                    }
                }
            }

        // An exception thrown by the loader is rethrown here to every caller awaiting the shared
        // Deferred.
        return try {
            holder.await()
        } finally {
            // withLock can suspend, so NonCancellable lets this cleanup run even when the awaiting
            // caller was cancelled.
            withContext(NonCancellable) {
                mutex.withLock {
                    // The entry stays while the load is still running, for example when only this
                    // caller was cancelled, so other callers keep sharing it. Once it has finished
                    // it is removed, and the next call reads the cache again.
                    if (!holder.isActive) {
                        remove(key)
                    }
                }
            }
        }
    }

    /**
     * Missing ids and styles become 0 and missing names or paths become "". is_translate maps 1 to
     * true, 0 to false and any other value or null to null.
     */
    private fun TopWeekArticlesInCategoryCacheFileData.toTopChartCategory(): TopChartCategory {
        return TopChartCategory(
            parent_category_id,
            category_id ?: 0,
            category_name ?: "",
            ArticleSpecies.fromName(article_species),
            category_thumbnail_path ?: "",
            category_style ?: 0,
            when (is_translate) {
                1 -> true
                0 -> false
                else -> null
            },
            article_list?.map { Article(it) } ?: emptyList(),
            sub_category_id,
            sub_category_name
        )
    }

    private fun Array<TopWeekArticlesInCategoryCacheFileData>.toTopChartCategories(): List<TopChartCategory> =
        map { it.toTopChartCategory() }

    /**
     * Uses the latest cache date from cacheData. In the shortcut map, if targetId values repeat,
     * associate keeps the last index.
     */
    override suspend fun loadCategoriesByPage(
        chart: PageTypeForTopChart,
        cacheData: GetTopWeekCacheData
    ): Result<TopChartFailure, List<TopChartCategory>> {
        val cacheUrlResult = buildCacheUrl(cacheData)
        val cacheUrl = cacheUrlResult.success ?: return localFailure(cacheUrlResult.failure!!)
        val categoriesResult = getTopWeekArticleCache(cacheUrl)
        if (categoriesResult.isFailure) {
            return failure(TopChartFailure.ThrowableFailure(categoriesResult.failure!!))
        }
        val categories = categoriesResult.success!!
        val shortcutList = getShortCutList(chart).withIndex().associate { (index, value) -> value.targetId to index }

        return success(
            categories.sortedWith { category, otherCategory ->
                compareTopWeekCategories(chart, shortcutList, category, otherCategory)
            }
        )
    }

    /**
     * Fetches metadata for the whole page (cacheKey "articles", categoryId "all", categorySpecific
     * from the chart's value) and hands it to loadCategoriesByPage.
     */
    private suspend fun getSummaryTopArticlesForFictionOrCartoon(
        chart: PageTypeForTopChart
    ): Result<TopChartFailure, List<TopChartCategory>> {
        val cacheDataResult =
            getTopWeekCachePath(
                cacheKey = "articles",
                categoryId = "all",
                categorySpecific = chart.value,
                isTranslate = null,
                isFanficChart = chart.isFanficChart()
            )
        if (cacheDataResult.isFailure) {
            return localFailure(cacheDataResult.failure!!)
        }

        return loadCategoriesByPage(chart, cacheDataResult.success!!)
    }

    /**
     * Uses the CARTOON page, so these categories are sorted by the cartoon shortcut settings.
     */
    override suspend fun getAllCategories(): Result<TopChartFailure, List<TopChartCategory>> =
        getSummaryTopArticlesForFictionOrCartoon(PageTypeForTopChart.CARTOON)

    override suspend fun getDefaultCategories(): Result<TopChartFailure, List<TopChartCategory>> =
        getSummaryTopArticlesForFictionOrCartoon(PageTypeForTopChart.ORIGINAL)

    /**
     * FICTION and CHAT pick their own fanfic pages; null or any other species falls back to
     * FANFIC.
     */
    override suspend fun getCategoriesBySpecies(species: ArticleSpecies?): Result<TopChartFailure, List<TopChartCategory>> {
        val targetPage =
            when (species) {
                ArticleSpecies.FICTION -> PageTypeForTopChart.FANFIC_FICTION
                ArticleSpecies.CHAT -> PageTypeForTopChart.FANFIC_CHAT
                else -> PageTypeForTopChart.FANFIC
            }
        return getSummaryTopArticlesForFictionOrCartoon(targetPage)
    }

    /**
     * Listed categories come first, in shortcut order, and unlisted ones keep their relative order
     * at the end. With the map {10→0, 20→1}, category 20 against 10 gives 1 (after it), and 30
     * (index -1) against 10 gives 1.
     */
    private fun compareTopWeekCategories(
        chart: PageTypeForTopChart,
        shortcutIndexes: Map<Int, Int>,
        category: TopChartCategory,
        otherCategory: TopChartCategory
    ): Int {
        val categoryIndex =
            if (chart.isFanficChart()) {
                shortcutIndexes[category.parentCategoryId ?: category.categoryId]
            } else {
                shortcutIndexes[category.categoryId]
            } ?: -1
        val otherCategoryIndex =
            if (chart.isFanficChart()) {
                shortcutIndexes[otherCategory.parentCategoryId ?: otherCategory.categoryId]
            } else {
                shortcutIndexes[otherCategory.categoryId]
            } ?: -1

        return when {
            categoryIndex == otherCategoryIndex -> 0
            categoryIndex == -1 -> 1
            otherCategoryIndex == -1 -> -1
            // Equal indices were handled above, so this branch only sees a strictly larger index.
            categoryIndex >= otherCategoryIndex -> 1
            else -> -1
        }
    }

    /**
     * Same ordering rule as compareTopWeekCategories; groups are always keyed by parent id first.
     */
    private fun compareFanTagGroups(
        shortcutIndexes: Map<Int, Int>,
        group: TopChartFanTagByCategoryGroup,
        otherGroup: TopChartFanTagByCategoryGroup
    ): Int {
        val groupIndex = shortcutIndexes[group.parentCategoryId ?: group.categoryId] ?: -1
        val otherGroupIndex = shortcutIndexes[otherGroup.parentCategoryId ?: otherGroup.categoryId] ?: -1

        return when {
            groupIndex == otherGroupIndex -> 0
            groupIndex == -1 -> 1
            otherGroupIndex == -1 -> -1
            groupIndex >= otherGroupIndex -> 1
            else -> -1
        }
    }

    /**
     * Ranks by categoryId only, with no parent fallback.
     */
    private fun compareByCategoryPosition(
        shortcutIndexes: Map<Int, Int>,
        category: TopChartCategory,
        otherCategory: TopChartCategory
    ): Int {
        val categoryIndex = shortcutIndexes[category.categoryId] ?: -1
        val otherCategoryIndex = shortcutIndexes[otherCategory.categoryId] ?: -1

        return when {
            categoryIndex == otherCategoryIndex -> 0
            categoryIndex == -1 -> 1
            otherCategoryIndex == -1 -> -1
            categoryIndex >= otherCategoryIndex -> 1
            else -> -1
        }
    }

    /**
     * Fan-tag metadata is requested without a group id. The second Triple element, bound here as
     * groupId, is the use case's pageCount, and groups are sorted by the FANFIC shortcut list.
     */
    override suspend fun getFanTagCategoryGroup(species: ArticleSpecies?): Result<TopChartFailure, TopChartCategoryGroupFanTag> {
        val cacheUrlResult = getSummaryTopChartFanTagCacheUrl(species = species)
        if (cacheUrlResult.isFailure) {
            return localFailure(cacheUrlResult.failure!!)
        }
        val (latestDate, groupId, valid) = cacheUrlResult.success!!
        val articlesResult = getTopChartsFanTagByCategoryGroup(valid)
        if (articlesResult.isFailure) {
            return failure(TopChartFailure.ThrowableFailure(articlesResult.failure!!))
        }
        val articles = articlesResult.success!!
        val shortcutList = getShortCutList(PageTypeForTopChart.FANFIC).withIndex().associate { (index, value) -> value.targetId to index }
        return success(
            TopChartCategoryGroupFanTag(
                latestDate,
                groupId,
                articles.sortedWith { category, otherCategory ->
                    compareFanTagGroups(shortcutList, category, otherCategory)
                }
            )
        )
    }

    /**
     * Only Cartoon and Original groups are reordered by shortcuts; ChatOriginal and FanFic come
     * back in server order.
     */
    override suspend fun getCategoriesByGroupType(
        categoryGroupType: TopChartCategoryGroupType
    ): Result<TopChartFailure, List<TopChartCategory>> {
        val (categorySpecific, categoryGroupId, isSortedByShortcut) =
            when (categoryGroupType) {
                is TopChartCategoryGroupType.Cartoon -> Triple(null, categoryGroupType.categoryGroupId, true)
                // ChatOriginal has no group id, so the metadata request uses categoryId "all"
                // together with the chat-original page value.
                TopChartCategoryGroupType.ChatOriginal -> Triple(PageTypeForTopChart.CHAT_ORIGINAL.value, null, false)
                is TopChartCategoryGroupType.Original -> Triple(null, categoryGroupType.categoryGroupId, true)
                is TopChartCategoryGroupType.FanFic -> Triple(null, categoryGroupType.categoryGroupId, false)
            }

        val cacheDataResult =
            getTopWeekCachePath(
                cacheKey = "articles",
                categoryId = categoryGroupId?.toString() ?: "all",
                categorySpecific = categorySpecific,
                isTranslate = null,
                articleSpecies = categoryGroupType.toArticleSpecies(),
                isFanficChart = categoryGroupType is TopChartCategoryGroupType.FanFic
            )
        if (cacheDataResult.isFailure) {
            return localFailure(cacheDataResult.failure!!)
        }
        val cacheData = cacheDataResult.success!!

        val cacheUrlResult = buildCacheUrl(cacheData)
        val cacheUrl = cacheUrlResult.success ?: return localFailure(cacheUrlResult.failure!!)

        val categoriesResult = getTopWeekArticleCache(cacheUrl)
        if (categoriesResult.isFailure) {
            return failure(TopChartFailure.ThrowableFailure(categoriesResult.failure!!))
        }
        val categories = categoriesResult.success!!

        if (!isSortedByShortcut) return success(categories)

        val shortcutSetting =
            if (categoryGroupType is TopChartCategoryGroupType.Cartoon) {
                // Uses the shortcut settings of this specific group rather than the page-level
                // ones used by getShortCutList.
                userManager.getCartoonShortcutSetting(categoryGroupId).success
                    ?.filter { it.isParent != true && it.isShow != false }
            } else {
                userManager.getOriginalShortcutSetting(categoryGroupId).success
            } ?: emptyList()

        // Without any shortcut settings the list is returned unsorted and unfiltered.
        if (shortcutSetting.isEmpty()) return success(categories)

        val shortcutIndex = shortcutSetting.withIndex().associate { (index, item) -> item.targetId to index }

        // When shortcuts exist, categories missing from them are dropped, except translated or
        // CHAT-species categories, which sort after the listed ones.
        return success(
            categories
                .filter { shortcutIndex.containsKey(it.categoryId) || it.isTranslate == true || it.species == ArticleSpecies.CHAT }
                .sortedWith { category, otherCategory ->
                    compareByCategoryPosition(shortcutIndex, category, otherCategory)
                }
        )
    }

    /**
     * Returns the data date (or now), the page count and the fan-tag cache URL. With a null
     * species, isBlockAiCover is false without consulting the user. Otherwise its argument is true
     * for every species except CARTOON.
     */
    private suspend fun getSummaryTopChartFanTagCacheUrl(
        groupId: Int? = null,
        species: ArticleSpecies? = null
    ): Result<ApiError, Triple<Date, Int, String>> {
        val useCase = GetArticleFanTag()
        val isBlockAiCover =
            if (species != null) {
                userManager.currentUser?.isBlockAiCover(species != ArticleSpecies.CARTOON) == true
            } else {
                false
            }
        val result = useCase(groupId, species, isBlockAiCover)
        if (result.isFailure) {
            return failure(result.failure!!)
        }
        val data = result.success!!
        val cachePath = data.cachePath ?: return failure(ApiError.RequiredFieldMissing("cache_path"))
        // Without a version, the whole days since the epoch are used. For example,
        // 1_728_000_000_000 ms divided by 86_400_000 gives 20000, so the URL changes once per day.
        val cacheUrl = buildFanTagCacheUrl(cachePath, data.version ?: (System.currentTimeMillis() / 86_400_000L).toInt())
        return success(
            Triple(
                data.date ?: DateUtils.now(),
                data.pageCount,
                cacheUrl,
            ),
        )
    }

    /**
     * The date goes both to the metadata request and into the URL. The result holds the articles,
     * the available date range and the selected date.
     */
    override suspend fun getTopChartArticles(
        categoryId: Int,
        categoryGroupId: Int?,
        species: ArticleSpecies?,
        isTranslate: Boolean?,
        date: Date?,
        isFanficChart: Boolean
    ): Result<TopChartFailure, Triple<List<Article>, AvailableDateTopChart, Date>> {
        val cacheDataResult =
            getTopWeekCachePath(
                cacheKey = "category",
                categoryId = categoryId.toString(),
                categorySpecific = null,
                isTranslate = isTranslate,
                articleSpecies = species ?: ArticleSpecies.ALL,
                categoryGroupId = categoryGroupId,
                date = date,
                isFanficChart = isFanficChart
            )
        if (cacheDataResult.isFailure) {
            return localFailure(cacheDataResult.failure!!)
        }
        val cacheData = cacheDataResult.success!!

        val cacheUrlResult = buildCacheUrl(cacheData, date)
        val cacheUrl = cacheUrlResult.success ?: return localFailure(cacheUrlResult.failure!!)
        val articlesResult = getTopWeekCategory(cacheUrl)
        if (articlesResult.isFailure) {
            return failure(TopChartFailure.ThrowableFailure(articlesResult.failure!!))
        }
        val articles = articlesResult.success!!

        // When one bound is missing, the other fills in, so the range collapses to a single day.
        // With both missing the call fails below.
        val availableDateStart = cacheData.oldestCacheDate ?: cacheData.latestCacheDate
        val availableDateEnd = cacheData.latestCacheDate ?: cacheData.oldestCacheDate

        if (availableDateStart != null && availableDateEnd != null) {
            val dateStart = parseDate(availableDateStart)!!
            val dateEnd = parseDate(availableDateEnd)!!

            return success(
                Triple(
                    articles,
                    AvailableDateTopChart(dateStart, dateEnd),
                    date ?: parseDate(availableDateEnd)!!
                )
            )
        } else {
            return localFailure(ApiError.RequiredFieldMissing("latest_cache_date"))
        }
    }

    /**
     * Resolves the fan-tag URL for one group, then returns its articles with the data date and
     * drops the page count.
     */
    override suspend fun getFanTagArticles(
        groupId: Int,
        species: ArticleSpecies?
    ): Result<TopChartFailure, Pair<List<FanTagArticleData>, Date>> {
        Logger.logTagged("testTopChart", "group:" + groupId)
        val cacheUrlResult = getSummaryTopChartFanTagCacheUrl(groupId, species)
        if (cacheUrlResult.isFailure) {
            return localFailure(cacheUrlResult.failure!!)
        }
        val (latestDate, _, validUrl) = cacheUrlResult.success!!
        Logger.logTagged("testTopChart", "date:" + latestDate + " url:" + validUrl)
        val articlesResult = getTopChartsFanTag(validUrl)
        if (articlesResult.isFailure) {
            return failure(TopChartFailure.ThrowableFailure(articlesResult.failure!!))
        }
        return success(Pair(articlesResult.success!!, latestDate))
    }

    /**
     * Parsing of cache date strings such as oldestCacheDate and latestCacheDate is left to
     * DateUtils.
     */
    private fun parseDate(dateStr: String): Date? = DateUtils.parseDate(dateStr)
}
