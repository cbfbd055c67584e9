/*
 * Builds one sub-category cache request from nullable query options and sends it through the cache
 * API, suspending until the reply arrives. The result holds either the reply status or the
 * returned data, and nothing is stored or retried here.
 */
package app.articles.usecase

import app.analytics.ThumbnailSize
import app.callback3.Result
import com.dorvoza.readawrite.business.users.toInt
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleSubCatCacheList
import com.dorvoza.readawrite.dataaccess.webservice.cacheapi.CacheAPI
import com.dorvoza.readawrite.dataaccess.webservice.common.Status

class ArticleFanTagCacheLoader(
    private val cacheAPI: CacheAPI,
) {

    suspend fun fetchFanTagCache(
        aIDList: List<Int>?,
        queryFanTagFlag: Boolean?,
        queryArticleSpecies: ArticleSpecies?,
        querySubCatId: List<Int>?,
        thumbnailSize: ThumbnailSize,
        cacheType: NewCacheType,
        queryPageIndex: Int?,
        loadFromDatabase: Boolean,

        ): Result<Status, GetArticleSubCatCacheList.Data> {

        // The tri-state fan-tag flag maps true to 1, false to 0 and null to null, so an unset flag
        // is sent as absent rather than as 0.
        val request = GetArticleSubCatCacheList.Request(
            aIDList,
            when (queryFanTagFlag) {
                true -> 1
                false -> 0
                else -> null
            },
            queryArticleSpecies?.nameArticle,
            querySubCatId,
            thumbnailSize.label,
            cacheType.sortName,
            queryPageIndex,
            loadFromDatabase.toInt,
        )

        return cacheAPI.getArticleFanTagCache(request).awaitWithStatus()
    }
}
