/*
 * Loads the translated-article list by building a GetListArticleTranslate.Request from the
 * caller's keyword, page type, page, category filters and display settings. It returns the
 * awaitWithStatus outcome as Result<Status, Data>. oneShotFlag is the only flag offered, and it
 * has no default.
 */
package app.articles.usecase

import app.analytics.ThumbnailSize
import app.callback3.Result
import app.utils.ArticleListHelper
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ArticleAPI
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetListArticleTranslate
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus

class TranslateArticleList(private val articleApi: ArticleAPI) {

    /**
     * true gives 1, false gives 0 and null stays null, so an unset oneShotFlag reaches the request
     * as null.
     */
    private fun Boolean?.toFlag(): Int? = this?.let { if (it) 1 else 0 }

    /**
     * pageType contributes its key, or null when it is absent. thumbnailSize contributes its size,
     * and sortBy contributes its sortName.
     */
    suspend fun execute(
        keyword: String?,
        pageType: PageType?,
        page: Int?,
        categoryId: List<Int>?,
        subCategoryId: List<Int>?,
        oneShotFlag: Boolean?,
        thumbnailSize: ThumbnailSize,
        sortBy: NewCacheType,
        displayMode: Int,
        isRandom: Boolean
    ): Result<Status, GetListArticleTranslate.Data> = articleApi.getListArticleTranslate(
        GetListArticleTranslate.Request(
            keyword = keyword,
            pageType = pageType?.key,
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
