/*
 * Loads the top-page article list by turning the caller's filters, page type and three optional
 * flags into a GetListArticleByTopPage.Request for ArticleAPI. It returns the awaitWithStatus
 * outcome as Result<Status, Data>. Apart from the injected API, the class keeps no state.
 */
package app.articles.usecase

import app.analytics.ThumbnailSize
import app.callback3.Result
import app.utils.ArticleListHelper
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ArticleAPI
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetListArticleByTopPage
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus

class TopPageArticleList(private val articleApi: ArticleAPI) {

    /**
     * Maps true to 1, false to 0 and null to null. All three flags default to null, so leaving
     * serialFlag out sends null, while passing false sends 0.
     */
    private fun Boolean?.toFlag(): Int? = this?.let { if (it) 1 else 0 }

    /**
     * pageType is sent as its key, or as null when pageType is null. sortBy is sent as its
     * sortName and thumbnailSize as its size. The other arguments pass through unchanged.
     */
    suspend fun execute(
        keyword: String?,
        pageType: PageType?,
        page: Int?,
        categoryId: List<Int>?,
        subCategoryId: List<Int>?,
        oneShotFlag: Boolean? = null,
        serialFlag: Boolean? = null,
        completedFlag: Boolean? = null,
        sortBy: NewCacheType,
        thumbnailSize: ThumbnailSize,
        displayMode: Int,
        isRandom: Boolean
    ): Result<Status, GetListArticleByTopPage.Data> = articleApi.getListArticleByTopPage(
        GetListArticleByTopPage.Request(
            keyword = keyword,
            pageType = pageType?.key,
            page = page,
            categoryId = categoryId,
            subCategoryId = subCategoryId,
            oneShotFlag = oneShotFlag.toFlag(),
            serialFlag = serialFlag.toFlag(),
            completedFlag = completedFlag.toFlag(),
            sortby = sortBy.sortName,
            size = thumbnailSize.size,
            displayMode = displayMode,
            isRandom = ArticleListHelper.toInt(isRandom)
        )
    ).awaitWithStatus()
}
