/*
 * Runs an article search filtered by category lists, sub-category lists and the o-prefixed lists,
 * with an optional tag category and three optional flags. It builds a
 * GetListArticleSearchWithSubCatList.Request, awaits it with awaitWithStatus and returns
 * Result<Status, Data>. Unlike the paged list use cases, it takes a limit instead of a page
 * number.
 */
package app.articles.usecase

import app.analytics.ThumbnailSize
import app.callback3.Result
import app.utils.ArticleListHelper
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ArticleAPI
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetListArticleSearchWithSubCatList
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus

class SubCatArticleSearch(private val articleApi: ArticleAPI) {

    /**
     * Each flag defaults to null, and the inline when expressions map true to 1, false to 0 and
     * null to null. A caller passing serialFlag = false sends 0, while leaving it out sends null.
     * tagCategory is sent as its nameArticle, or as null when it is absent.
     */
    suspend fun execute(
        keyword: String?,
        categoryId: List<Int>?,
        subCategoryId: List<Int>?,
        oCategoryId: List<Int>?,
        oSubCategoryId: List<Int>?,
        tagCategory: ArticleSpecies?,
        oneShotFlag: Boolean? = null,
        serialFlag: Boolean? = null,
        completedFlag: Boolean? = null,
        sortBy: NewCacheType,
        thumbnailSize: ThumbnailSize,
        limit: Int,
        isRandom: Boolean
    ): Result<Status, GetListArticleSearchWithSubCatList.Data> = articleApi.getListArticleSearchWithSubCatList(
        GetListArticleSearchWithSubCatList.Request(
            keyword = keyword,
            categoryId = categoryId,
            subCategoryId = subCategoryId,
            oCategoryId = oCategoryId,
            oSubCategoryId = oSubCategoryId,
            oneShotFlag = when (oneShotFlag) { true -> 1; false -> 0; null -> null },
            serialFlag = when (serialFlag) { true -> 1; false -> 0; null -> null },
            completedFlag = when (completedFlag) { true -> 1; false -> 0; null -> null },
            tagCategory = tagCategory?.nameArticle,
            sortby = sortBy.sortName,
            size = thumbnailSize.size,
            limit = limit,
            isRandom = ArticleListHelper.toInt(isRandom)
        )
    ).awaitWithStatus()
}
