/*
 * Fetches one page of the original-chat article list from ArticleAPI. It turns the caller's typed
 * filters into a GetListArticleOriginalChat.Request and returns the awaitWithStatus outcome as
 * Result<Status, Data>. The class keeps no state besides the injected API, so one instance can
 * serve repeated calls.
 */
package app.articles.usecase

import app.analytics.ThumbnailSize
import app.callback3.Result
import app.utils.ArticleListHelper
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ArticleAPI
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetListArticleOriginalChat
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus

class OriginalChatArticleList(private val articleApi: ArticleAPI) {

    /**
     * This is a three-way mapping: true becomes 1, false becomes 0 and null stays null. An unset
     * oneShotFlag therefore goes into the request as null rather than 0.
     */
    private fun Boolean?.toFlag(): Int? = this?.let { if (it) 1 else 0 }

    suspend fun execute(
        keyword: String?,
        page: Int?,
        categoryId: List<Int>?,
        subCategoryId: List<Int>?,
        oneShotFlag: Boolean?,
        thumbnailSize: ThumbnailSize,
        sortBy: NewCacheType,
        displayMode: Int,
        isRandom: Boolean
    ): Result<Status, GetListArticleOriginalChat.Data> = articleApi.getListArticleOriginalChat(
        GetListArticleOriginalChat.Request(
            keyword = keyword,
            page = page,
            categoryId = categoryId,
            subCategoryId = subCategoryId,
            oneShotFlag = oneShotFlag.toFlag(),
            sortby = sortBy.sortName,
            size = thumbnailSize.size,
            displayMode = displayMode,
            isRandom = ArticleListHelper.toInt(isRandom)
        )
    ).awaitWithStatus()
}
