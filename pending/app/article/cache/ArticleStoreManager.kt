package app.article.cache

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

	override suspend fun requestDonate(data: BuyDonateData): Result<DonateViaCyriTecRequester.DonateResult, Unit> =
		DonateViaCyriTecRequester(apiRegistry.fetchStoreApi()).execute(data)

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
					categoryCacheInfo.lastHashId = successResult.item.articles.last().id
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

		@JvmStatic
		fun emptyMessage(): String = UiHelper.getString(R.string.message_article_not_found)

		/** The message a fetch fails with when the server can't be reached. */
		val NETWORK_ERROR_MESSAGE: String
			get() = UiHelper.getString2(R.string.connection_error_message, "")
	}
}
