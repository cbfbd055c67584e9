/*
 * Requests the first page of a category's cache from the store manager. Results go to the
 * callback's onResult, and failures go to onErrorMessage along with the category.
 */
package app.article.cache

import app.article.CategoryCacheInfo
import app.article.CategoryCacheMapper
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import app.analytics.ThumbnailSize

internal suspend fun categoryFileCacheWriter(
    articleStoreManager: ArticleStoreManager,
    category: CategoryCacheInfo,
    isMature: Boolean?,
    callback: StoreCallback
) {
    // Only the id that matches the category's subtype is passed and the other two are null, so a
    // SubCategoryInfo sends only subCategoryId.
    articleStoreManager.getArticleCacheCategory(
        category.name,
        (category as? CategoryCacheInfo.CategoryGroupInfo)?.categoryGroupId,
        (category as? CategoryCacheInfo.CategoryInfo)?.categoryId,
        (category as? CategoryCacheInfo.SubCategoryInfo)?.subCategoryId,
        isBrowsePaidArticle = isMature,
        browseSubSegmentId = false,
        explicitTagShowInput = if (CategoryCacheMapper.containsLocalizedString(category.name)) {
            // The tag input is false when the name passes the localized-string check, and null
            // otherwise.
            false
        } else {
            null
        },
        requestNumOfRow = ThumbnailSize.SMALL,
        cacheType = NewCacheType.NEW,
        cachePage = 0,
        shouldReload = true
    ).onSuccess { callback.onResult(it) }.onFailure { message ->
        callback.onErrorMessage(category, message)
    }
}
