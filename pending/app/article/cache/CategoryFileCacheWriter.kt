package app.article.cache

import app.article.CategoryCacheInfo
import app.article.CategoryCacheMapper
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import app.analytics.ThumbnailSize

/**
 * Loads the first page of a category into the cache; only the field matching the subtype is
 * non-null, the other two ids are null.
 */
internal suspend fun categoryFileCacheWriter(
    articleStoreManager: ArticleStoreManager,
    category: CategoryCacheInfo,
    isMature: Boolean?,
    callback: StoreCallback
) {
    getArticleCacheCategory(
        articleStoreManager,
        category.categoryName,
        (category as? CategoryCacheInfo.CategoryGroupInfo)?.categoryGroupId,
        (category as? CategoryCacheInfo.CategoryInfo)?.categoryId,
        (category as? CategoryCacheInfo.SubCategoryInfo)?.subCategoryId,
        isMature = isMature,
        shouldCountImpression = false,
        allowLocalizedCategory = if (CategoryCacheMapper.containsLocalizedString(category.categoryName)) {
            false
        } else {
            null
        },
        thumbnailSize = ThumbnailSize.SMALL,
        cacheType = NewCacheType.NEW,
        offset = 0,
        shouldUseBulkUpdate = true
    ).onSuccess { callback.onResult(it) }.onFailure { message ->
        callback.onErrorMessage(category, message)
    }
}
