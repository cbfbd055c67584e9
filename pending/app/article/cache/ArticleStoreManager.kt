package app.article.cache

import app.article.CategoryCacheInfo
import app.article.CategoryGroup
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.articles.CategoryGroupType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class ArticleStoreManager {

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
			val currentMaxPage = categoryCacheInfo.currentPage
			categoryCacheInfo.currentPage += 1

			val res = storeManager.getNextCategoryCache(
				count,
				categoryCacheInfo.id,
				categoryCacheInfo.currentPage,
				currentMaxPage + 1,
				useCachedSource,
				retryOnFailure
			)

			return if (res.isSuccess) {
				val successResult = res.success
				if (categoryCacheInfo.currentPage >= categoryCacheInfo.pageCount) {
					categoryCacheInfo.lastHashId = successResult.item.articles.last().id
				}

				success(categoryCacheInfo)
			} else {
				categoryCacheInfo.currentPage -= 1
				failure(owner to categoryCacheInfo)
			}
		}

		suspend operator fun invoke(scope: CoroutineScope) {
			val loadingAccumulator = mutableListOf<CategoryCacheInfo>()

			categoryGroup.categories.forEach { categoryCacheInfo ->
				if (categoryCacheInfo.cachePage > categoryCacheInfo.pageCount || forceRefresh) {
					scope.launch(Dispatchers.IO) {
						callback.categoryFileSuccessNotifier(categoryCacheInfo)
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
					val categoryCacheInfo = result.success
					scope.launch(Dispatchers.IO) {
						callback.categoryFileSuccessNotifier(categoryCacheInfo)
					}
				} else {
					val (errorType, categoryCacheInfo) = result.failure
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
									callback.categoryFileErrorReporter(categoryCacheInfo, errorType)
								}
							}
						}
					} else {
						scope.launch(Dispatchers.IO) {
							callback.categoryFileErrorLogger(categoryCacheInfo, errorType)
						}
					}
				}
			}
		}
	}
}
