/*
 * Asks the store manager for the first page of the new-type cache with small thumbnails. The
 * request forces an update without reloading, and the outcome goes to the given callback.
 */
package app.article.cache

import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import app.analytics.ThumbnailSize

suspend fun cacheDownloadRequester(
    articleStoreManager: ArticleStoreManager,
    isMature: Boolean?,
    storeCallback: StoreCallback,
) {
    articleStoreManager.getArticleCacheOriginalChat(
        null,
        isBrowsePaidArticle = isMature,
        requestNumOfRow = ThumbnailSize.SMALL,
        cacheType = NewCacheType.NEW,
        cachePage = 0,
        shouldReload = false,
        forceUpdate = true,
        callback = storeCallback
    )
}
