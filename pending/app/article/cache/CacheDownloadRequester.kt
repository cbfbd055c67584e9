package app.article.cache

import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import app.analytics.ThumbnailSize

/**
 * Requests the first page of original chat articles with small thumbnails, without counting
 * impressions; results arrive through storeCallback.
 */
suspend fun cacheDownloadRequester(
    articleStoreManager: ArticleStoreManager,
    isMature: Boolean?,
    storeCallback: StoreCallback,
) {
    getArticleCacheOriginalChat(
        articleStoreManager, null,
        is_mature = isMature,
        thumbnailSize = ThumbnailSize.SMALL,
        cacheType = NewCacheType.NEW,
        offset = 0,
        shouldCountImpression = false,
        shouldUseBulkUpdate = true,
        storeCallback = storeCallback
    )
}
