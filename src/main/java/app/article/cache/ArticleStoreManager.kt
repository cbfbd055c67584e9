package app.article.cache

import app.analytics.AnalyticsItem
import app.analytics.ThumbnailSize
import app.articles.search.ArticleQuery
import app.articles.usecase.ListHomeTopPageItems
import app.utils.ArticleListHelper
import app.utils.toLoadErrorMessage
import com.dorvoza.readawrite.business.articles.store.model.CategoryTagStyle
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleCacheList
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetListArticleByTagList
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserListArticleTopPageItems
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithoutStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.dataaccess.webservice.storeapi.UserRequestDonateViaCoinInApp
import kotlinx.coroutines.SupervisorJob
import app.article.CategoryCacheInfo
import app.article.CategoryGroup
import app.api.ApiRegistry
import app.api.LocalDatabase
import app.callback3.ApiError
import app.utils.UiHelper
import app.utils.toErrorMessage
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchArticleInPromoteSection
import app.callback3.Result
import app.draft.cache.DataCache
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.business.users.ShortcutSetting2
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.donateapi.RecentDonatedArticleItemData
import com.dorvoza.readawrite.dataaccess.webservice.donateapi.toRecentDonatedArticleItemData
import com.dorvoza.readawrite.ui.reader.buychapter.BuyDonateData
import java.util.concurrent.ConcurrentHashMap
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.articles.CategoryGroupType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * The article store cache: article lists per page, category and species held in memory and in the
 * file cache, fetched through the web service, plus the donation requests of the store.
 */
class ArticleStoreManager(
	private val apiRegistry: ApiRegistry,
	private val localDatabase: LocalDatabase,
	private val userManager: UserManager,
	private val dataCache: DataCache
) : ArticleStoreCache {

	private val memoryCache = ConcurrentHashMap<Any, Any>()

	private val recentDonations = mutableListOf<RecentDonatedArticleItemData>()

	/** Where the loads without a caller to wait for them run. */
	private val loadScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

	internal fun apiRegistry(): ApiRegistry = apiRegistry

	internal fun fileCache(): DataCache = dataCache

	internal fun memoryCache(): MutableMap<Any, Any> = memoryCache

	/**
	 * One page of the articles in the promote section, of one category when given; "not found"
	 * from the server is an empty page.
	 */
	override suspend fun fetchArticles(page: Int, categoryId: Int?, isLoadMore: Boolean): Result<String, List<Article>> {
		val request = UserSearchArticleInPromoteSection.Request(
			token = userManager.getToken(),
			category_id = categoryId,
			result_per_page = PROMOTE_PAGE_SIZE,
			page_no = page,
			show = null
		)
		val result = apiRegistry.fetchArticleApi().userSearchArticleInPromoteSection(request).await()
		if (result.isFailure) {
			val error = result.failure?.first
			if (error is ApiError.ApiFail && error.code == UserSearchArticleInPromoteSection.ERROR_CODE_ARTICLE_IN_PROMOTE_NOT_FOUND) {
				return success(emptyList())
			}
			return failure(error?.toErrorMessage() ?: "")
		}
		return success(result.success?.article_list.orEmpty().map { Article(it) })
	}

	override suspend fun requestDonate(data: BuyDonateData): Result<DonateViaCoinRequester.DonateResult, Unit> =
		DonateViaCoinRequester(apiRegistry.fetchStoreApi()).execute(data)

	/**
	 * Loads the recent donations once and hands out those after the ones already shown, up to
	 * totalLoadCount, for the given category or category group when one is named.
	 */
	override suspend fun fetchRecentDonations(
		firstLoadCount: Int?,
		sortType: Int?,
		totalLoadCount: Int?,
		pageType: PageType,
		species: ArticleSpecies?,
		categoryId: Int?,
		categoryGroupType: CategoryGroupType?
	): Result<ApiError, List<RecentDonatedArticleItemData>> {
		if (recentDonations.isEmpty()) {
			val result = apiRegistry.fetchDonateCdnApi().systemGetRecentDonatedArticle().await()
			if (result.isFailure) {
				return failure(result.failure?.first ?: ApiError.Unexpected("systemGetRecentDonatedArticle"))
			}
			val data = result.success
			val rows = data?.values.orEmpty().map {
				it.toRecentDonatedArticleItemData(data?.donate_item_url_prefix, data?.article_thumbnail_url_prefix, data?.columns)
			}
			synchronized(recentDonations) { recentDonations.addAll(rows) }
		}
		val items = synchronized(recentDonations) {
			recentDonations.filter { categoryId == null || it.categoryId == categoryId || it.categoryGroupId == categoryId }
		}
		val from = (firstLoadCount ?: 0).coerceIn(0, items.size)
		val to = (totalLoadCount ?: items.size).coerceIn(from, items.size)
		return success(items.subList(from, to))
	}

	/** The user's shortcut list of original categories (of the group [id], when given). */
	override suspend fun genUserWritingPublish(id: Int?): List<ShortcutSetting2> =
		userManager.getOriginalShortcutSetting(id).success ?: emptyList()

	override fun removeRecentDonation(item: RecentDonatedArticleItemData) {
		synchronized(recentDonations) { recentDonations.remove(item) }
	}

	override fun deletePage(pageType: PageType) {
		memoryCache.keys.removeAll { it is PageTypeKey && it.pageType == pageType }
	}

	override fun resetSpecies(species: ArticleSpecies) {
		memoryCache.keys.removeAll { it is CacheKey && it.category == species }
	}

	override fun resetAll() {
		memoryCache.clear()
		synchronized(recentDonations) { recentDonations.clear() }
	}

	/** Buys the items through the coin store. */
	override suspend fun checkArticles(items: List<AnalyticsItem>): Result<BuyProductViaCoinInApp.BuyResult, String> =
		BuyProductViaCoinInApp(apiRegistry.fetchStoreApi()).execute(items)

	/** Confirms the coin store payment [first] with the PIN [second]. */
	override suspend fun verifyPin(first: String, second: String, forceRefresh: Boolean): Result<ConfirmPaymentViaCoinInApp.ConfirmResult, String> =
		ConfirmPaymentViaCoinInApp(apiRegistry.fetchStoreApi()).execute(first, second, forceRefresh)

	/**
	 * A donation to the article [guid] of the publisher [userId] (chapter [extra]), of [amount]
	 * with the item [itemId] and the donor's [message]; [showFlag] 1 shows the donor.
	 */
	override suspend fun submitDonation(
		guid: String,
		userId: Int,
		amount: Float,
		itemId: Int,
		message: String,
		extra: String,
		showFlag: Int,
		note: String
	): Result<String, Boolean> {
		val token = userManager.getToken() ?: return failure(ApiError.Unexpected("not logged in").toErrorMessage())
		val request = UserRequestDonateViaCoinInApp.Request(token, userId, guid, extra.ifEmpty { null }, amount, itemId, message, showFlag)
		val result = apiRegistry.fetchStoreApi().userRequestDonateViaCyriTecInApp(request).awaitWithStatus()
		return if (result.isFailure()) failure(result.failure!!.parseToGenericWebServiceFailure().toErrorMessage()) else success(true)
	}

	/** The sections of the store's top page of [pageType], kept in memory until [forceRefresh]. */
	override suspend fun getHomeTopPageItems(
		pageType: PageType,
		forceRefresh: Boolean
	): Result<ListHomeTopPageItems.ExecuteFailure, ListHomeTopPageItems.TopPageItemsSuccess> {
		if (!forceRefresh) {
			cachedForPage<ListHomeTopPageItems.TopPageItemsSuccess>(pageType)?.let { return success(it) }
		}
		val result = ListHomeTopPageItems(apiRegistry.fetchCacheApi()).execute(
			userInterestList = "",
			pageType = pageType,
			shortcutList = emptyList(),
			isGetNovelCacheData = true,
			isGetBannerInfo = true,
			isGetTopWeekNovelOnly = false
		)
		result.successOrNull()?.let { keepForPage(pageType, it) }
		return result
	}

	/** The articles the top page of [pageType] recommends ("you may also like"). */
	override suspend fun fetchArticlesForPage(pageType: PageType, forceRefresh: Boolean): Result<ApiError, List<Article>> {
		if (!forceRefresh) {
			cachedForPage<RecommendedArticles>(pageType)?.let { return success(it.articles) }
		}
		val result = ListHomeTopPageItems(apiRegistry.fetchCacheApi()).execute(
			userInterestList = "",
			pageType = pageType,
			shortcutList = emptyList(),
			isGetIsRecentlyUpdatedData = false,
			isGetCatCacheData = false,
			isGetNovelCacheData = false,
			isGetBannerInfo = false,
			isGetMixedCache = false,
			isYouMayAlsoLike = true,
			yuMayAlsoLikeOnly = true,
			isGetTopWeekOnly = false,
			isGetTopWeekNovelOnly = false
		)
		val items = result.successOrNull()?.items ?: return failure(result.failureOrNull()!!.failure)
		val articles = items
			.filter { it.item_type == UserListArticleTopPageItems.Data.ItemsData.Type.YOU_MAY_ALSO_LIKE.typeValue }
			.flatMap { it.article_list.orEmpty() }
			.map { Article(it) }
		keepForPage(pageType, RecommendedArticles(articles))
		return success(articles)
	}

	override suspend fun reloadPage(pageType: PageType) {
		deletePage(pageType)
		getHomeTopPageItems(pageType, true)
	}

	/** The article sections of the top page of [pageType], handed to [callback] as groups. */
	override suspend fun refreshPage(pageType: PageType, forceRefresh: Boolean, callback: StoreCallback) {
		val result = getHomeTopPageItems(pageType, forceRefresh)
		val items = result.successOrNull()?.items
		if (items == null) {
			val error = result.failureOrNull()!!.failure
			callback.onFailure((error as? ApiError.ApiFail)?.code ?: -1, error.toErrorMessage(), null)
			return
		}
		callback.onList(items.filter { !it.article_list.isNullOrEmpty() }.map { item ->
			CategoryGroup.LocalCategoryGroup(
				groupName = item.title ?: item.category_group_name.orEmpty(),
				limit = item.count,
				categoryId = item.category_group_id,
				// A fan-fiction section shows its group's row, which reads the group's cache.
				categories = if (pageType !is PageType.FANFIC) emptyList() else listOf(CategoryCacheInfo.CategoryGroupInfo(
					item.title ?: item.category_group_name.orEmpty(), item.category_group_id ?: 0, item.cache_data?.cache_path.orEmpty(),
					item.count ?: 0, 1, (item.cache_data?.version ?: 0).toString(), 1, 1, groupType = CategoryGroupType.CategoryCache, isFanFic = true)),
				articles = item.article_list.orEmpty().map { Article(it) },
				categoryStyle = CategoryTagStyle.fromCode(item.category_style),
				groupType = CategoryGroupType.CategoryCache
			)
		})
	}

	/** The category groups the top page of [pageType] shows, at most [limit]. */
	override suspend fun getArticleToggleDisplay(pageType: PageType, limit: Int?): List<Int> {
		val items = getHomeTopPageItems(pageType, false).successOrNull()?.items.orEmpty()
		val ids = items.filter { it.is_display == 1 }.mapNotNull { it.category_group_id }.distinct()
		return if (limit != null) ids.take(limit) else ids
	}

	/**
	 * A category's cache: its cache file (getArticleCacheList) for the filters given, then the
	 * file's articles; kept in memory by its filters until [forceRefresh].
	 */
	private suspend fun loadCategoryCache(
		categoryGroupId: Int?,
		categoryId: Int?,
		subCategoryId: Int?,
		species: ArticleSpecies?,
		isEnd: Boolean?,
		isFanfic: Boolean?,
		isTranslation: Boolean?,
		thumbnailSize: ThumbnailSize,
		cacheType: NewCacheType,
		sortBy: String?,
		page: Int?,
		forceRefresh: Boolean,
		groupType: CategoryGroupType,
		fallbackName: String = ""
	): Result<String, CategoryCacheInfo.CategoryInfo> {
		val key = listOf("category", categoryGroupId, categoryId, subCategoryId, species?.nameArticle, isEnd, isFanfic, isTranslation,
			thumbnailSize.label, sortBy ?: cacheType.sortName, page).joinToString("_")
		if (!forceRefresh) (memoryCache[key] as? CategoryCacheInfo.CategoryInfo)?.let { return success(it) }
		val request = GetArticleCacheList.Request(
			token = userManager.getToken(),
			category_group_id = categoryGroupId,
			category_id = categoryId,
			sub_category_id = subCategoryId,
			article_species = species?.nameArticle,
			is_end = isEnd?.let { ArticleListHelper.toInt(it) },
			is_fanfic = isFanfic?.let { ArticleListHelper.toInt(it) },
			is_translation = isTranslation?.let { ArticleListHelper.toInt(it) },
			cache_size = thumbnailSize.label,
			sort_by = sortBy ?: cacheType.sortName,
			page_no = page ?: 1,
			block_ai_cover = null
		)
		val listResult = apiRegistry.fetchCacheApi().getArticleCacheList(request).awaitWithStatus()
		if (listResult.isFailure()) return failure(listResult.failure!!.parseToGenericWebServiceFailure().toErrorMessage())
		val data = listResult.success ?: return failure(emptyMessage())
		val cachePath = data.cachePath ?: return failure(emptyMessage())
		val files = apiRegistry.fetchCacheApi().getCache(cachePath).awaitWithoutStatus()
		if (files.isFailure) return failure(files.failure!!.toLoadErrorMessage())
		val info = CategoryCacheInfo.CategoryInfo(
			categoryName = data.categoryName ?: data.categoryGroupName ?: fallbackName,
			categoryId = data.categoryId ?: categoryId ?: data.categoryGroupId ?: 0,
			cachePath = cachePath,
			count = data.count ?: 0,
			pageCount = data.pageCount ?: 1,
			cacheVersion = (data.version ?: 0).toString(),
			firstCachePage = page ?: 1,
			cachePage = page ?: 1,
			isNextPage = data.isNextPage == 1,
			groupType = groupType,
			categoryStyle = CategoryTagStyle.fromCode(data.categoryStyle)
		)
		info.articles.addAll(files.success.orEmpty().map { Article(it) })
		memoryCache[key] = info
		return success(info)
	}

	/**
	 * The next page [page] of the category [categoryId]'s cache file (the [index]th of a batch);
	 * from memory when [useCachedSource], else loaded anew; tried once more on failure when
	 * [retryOnFailure]. [nextPage] is the page after the one cached before.
	 */
	internal suspend fun getNextCategoryCache(
		index: Int,
		categoryId: Int,
		page: Int,
		nextPage: Int,
		useCachedSource: Boolean,
		retryOnFailure: Boolean
	): Result<String, CategoryCacheInfo.CategoryInfo> {
		val load = suspend {
			loadCategoryCache(null, categoryId, null, null, null, null, null,
				ThumbnailSize.SMALL, NewCacheType.NEW, null, maxOf(page, nextPage), !useCachedSource, CategoryGroupType.CategoryCache)
		}
		val result = load()
		return if (result.isFailure() && retryOnFailure) load() else result
	}

	/** Hands a category load to the store callback: its cache info, or the failure's message. */
	private fun deliver(result: Result<String, CategoryCacheInfo.CategoryInfo>, callback: StoreCallback) {
		val info = result.successOrNull()
		if (info != null) callback.onResult(info) else callback.onFailure(-1, result.failureOrNull(), null)
	}

	/** A category page as the store's category list opens it; the arguments stand as its caller gives them. */
	override suspend fun loadCategoryArticles(
		keyword: String,
		userId: Int?,
		page: Int?,
		limit: Int?,
		firstIds: List<Int>?,
		secondIds: List<Int>?,
		species: ArticleSpecies?,
		firstFlag: Boolean?,
		secondFlag: Boolean?,
		thirdFlag: Boolean?,
		thumbnailSize: ThumbnailSize,
		cacheType: NewCacheType,
		categoryId: Int?,
		forceRefresh: Boolean,
		query: ArticleQuery?,
		sort: String?
	): Result<String, CategoryCacheInfo> = loadCategoryCache(
		categoryGroupId = limit,
		categoryId = userId,
		subCategoryId = page,
		species = species,
		isEnd = firstFlag,
		isFanfic = secondFlag,
		isTranslation = thirdFlag,
		thumbnailSize = thumbnailSize,
		cacheType = cacheType,
		sortBy = sort,
		page = categoryId,
		forceRefresh = forceRefresh,
		groupType = CategoryGroupType.CategoryCache,
		fallbackName = keyword
	)

	override suspend fun loadTaggedCategory(name: String, categoryGroupId: Int?, categoryId: Int?, subCategoryId: Int?, tagIds: List<Int>,
		tagGroupIds: List<Int>, species: ArticleSpecies?, thumbnailSize: ThumbnailSize, cacheType: NewCacheType, page: Int): Result<String, CategoryCacheInfo> {
		val request = GetListArticleByTagList.Request(userManager.getToken(), categoryId, categoryGroupId, subCategoryId, tagGroupIds, tagIds,
			species?.nameArticle, null, null, null, thumbnailSize.label, null, page + 1, cacheType.sortName, 2, null, null, 1, block_ai_cover = null)
		val result = apiRegistry.fetchArticleApi().getListArticleByTagList(request).awaitWithStatus()
		if (result.isFailure()) return failure(result.failure!!.parseToGenericWebServiceFailure().toErrorMessage())
		val articles = result.success?.articleList.orEmpty().map { Article(it) }
		// A page of 20 (the web service's page size): a full page may have a next one.
		val info = CategoryCacheInfo.CategoryInfo(name, categoryId ?: categoryGroupId ?: 0, "", articles.size, page + 1, "", 1, page + 1,
			articles.size >= 20, CategoryGroupType.CategoryCache)
		info.articles.addAll(articles)
		return success(info)
	}

	override suspend fun getCartoonCacheCategory(
		pageType: PageType,
		categoryId: Int,
		firstIds: List<Int>?,
		secondIds: List<Int>?,
		flag: Boolean?,
		cacheType: NewCacheType,
		limit: Int?,
		forceRefresh: Boolean,
		append: Boolean,
		callback: StoreCallback
	) {
		// The store home's group row: the cache of the category group [categoryId], handed back as
		// that group with its articles (the callback's onArticle), which the row shows.
		val result = loadCategoryCache(categoryId, null, null, (pageType as? PageType.FANFIC)?.species, flag, pageType is PageType.FANFIC, null,
			ThumbnailSize.SMALL, cacheType, null, limit, forceRefresh, CategoryGroupType.CategoryCache)
		val info = result.successOrNull() ?: return callback.onFailure(-1, result.failureOrNull(), null)
		callback.onArticle(CategoryGroup.LocalCategoryGroup(info.categoryName, limit, categoryId, emptyList(), info.articles,
			categoryStyle = info.categoryStyle, groupType = CategoryGroupType.CategoryCache))
	}

	/** Loads the category into the memory cache without a callback. */
	override fun loadPageArticles(
		pageType: PageType,
		categoryId: Int,
		firstIds: List<Int>,
		secondIds: List<Int>,
		flag: Boolean?,
		cacheType: NewCacheType,
		limit: Int?,
		forceRefresh: Boolean,
		append: Boolean
	) {
		loadScope.launch {
			loadCategoryCache(null, categoryId, null, (pageType as? PageType.FANFIC)?.species, flag, pageType is PageType.FANFIC, null,
				ThumbnailSize.SMALL, cacheType, null, limit, forceRefresh, CategoryGroupType.CategoryCache)
		}
	}

	/** Loads a fan fiction category into the memory cache without a callback. */
	override fun getArticleCacheFanFicSubCategory(
		categoryId: Int,
		firstIds: List<Int>?,
		secondIds: List<Int>?,
		thirdIds: List<Int>?,
		species: ArticleSpecies?,
		flag: Boolean?,
		cacheType: NewCacheType,
		limit: Int?,
		forceRefresh: Boolean,
		append: Boolean
	) {
		loadScope.launch {
			loadCategoryCache(null, categoryId, null, species, flag, true, null,
				ThumbnailSize.SMALL, cacheType, null, limit, forceRefresh, CategoryGroupType.CategoryCache)
		}
	}

	/** The original chat stories of a category. */
	override suspend fun downloadChatGroupArticles(
		categoryId: Int?,
		firstIds: List<Int>?,
		secondIds: List<Int>?,
		flag: Boolean?,
		thumbnailSize: ThumbnailSize,
		cacheType: NewCacheType,
		limit: Int?,
		forceRefresh: Boolean,
		append: Boolean,
		callback: StoreCallback
	) = deliver(loadCategoryCache(null, categoryId, null, ArticleSpecies.CHAT, flag, null, null,
		thumbnailSize, cacheType, null, limit, forceRefresh, CategoryGroupType.ChatOriginal), callback)

	/** The translated articles of a category. */
	override suspend fun translateArticlePage(
		categoryId: Int?,
		pageType: PageType,
		firstIds: List<Int>?,
		secondIds: List<Int>?,
		flag: Boolean?,
		thumbnailSize: ThumbnailSize,
		cacheType: NewCacheType,
		limit: Int?,
		forceRefresh: Boolean,
		append: Boolean,
		callback: StoreCallback
	) = deliver(loadCategoryCache(null, categoryId, null, (pageType as? PageType.FANFIC)?.species, flag, null, true,
		thumbnailSize, cacheType, null, limit, forceRefresh, CategoryGroupType.Translate), callback)

	/** Each of the categories, loaded again or from memory, handed to [callback] one by one. */
	override suspend fun refreshArticleCache(
		categoryIds: List<Int>?,
		firstIds: List<Int>?,
		secondIds: List<Int>?,
		thirdIds: List<Int>?,
		species: ArticleSpecies?,
		flag: Boolean?,
		cacheType: NewCacheType,
		limit: Int?,
		forceRefresh: Boolean,
		append: Boolean,
		callback: StoreCallback
	) {
		// No categories given: the fan-fiction page's own first page.
		if (categoryIds == null) return refreshPage(PageType.FANFIC(species), forceRefresh, callback)
		categoryIds.orEmpty().forEach { categoryId ->
			deliver(loadCategoryCache(null, categoryId, null, species, flag, true, null,
				ThumbnailSize.SMALL, cacheType, null, limit, forceRefresh, CategoryGroupType.CategoryCache), callback)
		}
	}

	/** A cartoon category group with its articles. */
	override suspend fun getMixCartoonCacheCategory(
		pageType: PageType,
		categoryId: Int,
		firstIds: List<Int>?,
		secondIds: List<Int>?,
		flag: Boolean?,
		cacheType: NewCacheType,
		limit: Int?,
		forceRefresh: Boolean
	): Result<String, Pair<CategoryGroup, List<Article>>> {
		val result = loadCategoryCache(categoryId, null, null, null, flag, null, null,
			ThumbnailSize.SMALL, cacheType, null, limit, forceRefresh, CategoryGroupType.CategoryCache)
		val info = result.successOrNull() ?: return failure(result.failureOrNull()!!)
		val group = CategoryGroup.LocalCategoryGroup(
			groupName = info.name,
			limit = limit,
			categoryId = categoryId,
			categories = listOf(info),
			articles = info.articles.toList(),
			categoryStyle = info.categoryStyle,
			groupType = CategoryGroupType.CategoryCache
		)
		return success(group to info.articles.toList())
	}

	/** The articles of the group's categories (of [categoryId] only, when given), from their cache files. */
	override suspend fun getCategoryGroupArticles(
		categoryId: Int?,
		group: CategoryGroup
	): Result<Pair<CategoryGroup, String>, Pair<CategoryGroup, List<Article>>> {
		val articles = mutableListOf<Article>()
		group.categories.filter { categoryId == null || it.id == categoryId }.forEach { category ->
			val files = apiRegistry.fetchCacheApi().getCache(category.cachePath).awaitWithoutStatus()
			if (files.isFailure) return failure(group to files.failure!!.toLoadErrorMessage())
			articles += files.success.orEmpty().map { Article(it) }
		}
		return success(group to articles)
	}

	/** The value of type [T] kept for [pageType], if any. */
	private inline fun <reified T> cachedForPage(pageType: PageType): T? =
		memoryCache.entries.firstOrNull { (key, value) -> key is PageTypeKey && key.pageType.key == pageType.key && value is T }?.value as? T

	/** Keeps [value] for [pageType] in place of the one of its type kept before. */
	private fun keepForPage(pageType: PageType, value: Any) {
		memoryCache.entries.removeAll { (key, old) -> key is PageTypeKey && key.pageType.key == pageType.key && old.javaClass == value.javaClass }
		memoryCache[PageTypeKey(pageType)] = value
	}

	/** The recommended articles of a page, as fetchArticlesForPage keeps them. */
	private class RecommendedArticles(val articles: List<Article>)

	private class CacheCategoryFilesRequest(
		private val categoryGroup: CategoryGroup,
		private val forceRefresh: Boolean,
		private val callback: StoreCallback,
		private val storeManager: ArticleStoreManager,
		private val useCachedSource: Boolean,
		private val retryOnFailure: Boolean,
		private val pinned: Boolean?
	) {

		private suspend fun categoryFileRequestLoader(count: Int, storeManager: ArticleStoreManager, categoryCacheInfo: CategoryCacheInfo, useCachedSource: Boolean, retryOnFailure: Boolean): Result<Pair<String, CategoryCacheInfo>, CategoryCacheInfo> {
			val owner = ownerKey()
			val currentMaxPage = categoryCacheInfo.cachePage
			categoryCacheInfo.cachePage += 1

			val res = storeManager.getNextCategoryCache(
				count,
				categoryCacheInfo.id,
				categoryCacheInfo.cachePage,
				currentMaxPage + 1,
				useCachedSource,
				retryOnFailure
			)

			return if (res.isSuccess) {
				val successResult = res.success
				if (categoryCacheInfo.cachePage >= categoryCacheInfo.pageCount) {
					categoryCacheInfo.lastHashId = successResult?.articles?.lastOrNull()?.articleGuid
				}

				success(categoryCacheInfo)
			} else {
				categoryCacheInfo.cachePage -= 1
				failure(owner to categoryCacheInfo)
			}
		}

		suspend operator fun invoke(scope: CoroutineScope) {
			val loadingAccumulator = mutableListOf<CategoryCacheInfo>()

			categoryGroup.categories.forEach { categoryCacheInfo ->
				if (categoryCacheInfo.cachePage > categoryCacheInfo.pageCount || forceRefresh) {
					scope.launch(Dispatchers.IO) {
						categoryFileSuccessNotifier(callback, categoryCacheInfo)
					}
				} else {
					loadingAccumulator += categoryCacheInfo
				}
			}

			val requests = loadingAccumulator.mapIndexed { index, category ->
				scope.async { categoryFileRequestLoader(index, storeManager, category, useCachedSource, retryOnFailure) }
			}

			val owner = ownerKey()

			// Wait for all requests completed at the same time.
			requests.awaitAll().forEach { result ->
				if (result.isSuccess) {
					val categoryCacheInfo = result.success!!
					scope.launch(Dispatchers.IO) {
						categoryFileSuccessNotifier(callback, categoryCacheInfo)
					}
				} else {
					val (errorType, categoryCacheInfo) = result.failure!!
					if (errorType == owner) {
						when (categoryGroup.groupType) {
							CategoryGroupType.CategoryCache -> {
								scope.launch { categoryFileCacheWriter(storeManager, categoryCacheInfo, pinned, callback) }
							}
							CategoryGroupType.ChatOriginal -> {
								scope.launch { cacheDownloadRequester(storeManager, pinned, callback) }
							}
							else -> {
								scope.launch(Dispatchers.IO) {
									categoryFileErrorReporter(callback, categoryCacheInfo, errorType)
								}
							}
						}
					} else {
						scope.launch(Dispatchers.IO) {
							categoryFileErrorLogger(callback, categoryCacheInfo, errorType)
						}
					}
				}
			}
		}
	}

	companion object {
		private const val PROMOTE_PAGE_SIZE = 20

		/** The key a category file request's own failures carry, told apart from other errors by it. */
		private fun ownerKey(): String = CacheCategoryFilesRequest::class.java.name

		@JvmStatic
		fun emptyMessage(): String = UiHelper.getString(R.string.message_article_not_found)

		/** The message a fetch fails with when the server can't be reached. */
		val NETWORK_ERROR_MESSAGE: String
			get() = UiHelper.getString2(R.string.connection_error_message, "")
	}
}
