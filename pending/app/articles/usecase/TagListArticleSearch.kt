/*
 * Searches articles by tag list through the article API of the web service registry. It merges the
 * caller's query with the tag category and adds the login state before sending a
 * GetListArticleByTagList.Request. Both constructor dependencies default to instances from
 * ServiceLocator and ManagerLocator, and callers can replace them by passing their own. The
 * outcome is awaited with awaitWithStatus and returned as Result<Status, Data>.
 */
package app.articles.usecase

import app.analytics.ThumbnailSize
import app.api.ApiRegistry
import app.api.ServiceLocator
import app.articles.search.ArticleQuery
import app.articles.search.SearchArticleManager
import app.callback3.ManagerLocator
import app.callback3.Result
import app.utils.ArticleListHelper
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetListArticleByTagList
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus

class TagListArticleSearch(private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(), private val userManager: UserManager = ManagerLocator.getUserManager()) {

    // Only a true value is sent; false and null are both left out
    private fun Boolean?.toFlag(): Int? = if (this == true) 1 else null

    suspend fun execute(
        keyword: String?,
        page: Int?,
        pageSize: Int?,
        categoryId: Int?,
        subCategoryId: List<Int>?,
        oSubCategoryId: List<Int>?,
        tagCategory: ArticleSpecies?,
        oneShotFlag: Boolean? = null,
        serialFlag: Boolean? = null,
        completedFlag: Boolean? = null,
        sortType: Int?,
        size: Int?,
        sortBy: NewCacheType,
        thumbnailSize: ThumbnailSize,
        displayMode: Int,
        articleQuery: ArticleQuery?,
        type: String? = null,
        isRandom: Boolean
    ): Result<Status, GetListArticleByTagList.Data> {
        // The tag category that is sent comes from SearchArticleManager.resolveSpecies, which is
        // given both articleQuery and tagCategory rather than tagCategory alone. A null result
        // sends a null tagCategory.
        val articleTagCategory = SearchArticleManager.resolveSpecies(articleQuery, tagCategory)

        // Several arguments land in differently named fields. thumbnailSize goes out as its label,
        // not its size. size becomes listSize. displayMode becomes listMode, while the request's
        // own displayMode is fixed at 2. The caller's type becomes type2 because type is derived
        // from articleQuery. isTriple is 1 only while userManager reports a logged-in user, and 0
        // otherwise.
        val response = webService.articleApi().getListArticleByTagList(
            GetListArticleByTagList.Request(
                keyword = keyword,
                page = page,
                pageSize = pageSize,
                categoryId = categoryId,
                subCategoryId = subCategoryId,
                oSubCategoryId = oSubCategoryId,
                tagCategory = articleTagCategory?.nameArticle,
                oneShotFlag = oneShotFlag.toFlag(),
                serialFlag = serialFlag.toFlag(),
                completedFlag = completedFlag.toFlag(),
                size = thumbnailSize.label,
                filter = null,
                listMode = displayMode,
                sortType = sortType,
                displayMode = 2,
                listSize = size,
                sortBy = sortBy.sortName,
                isTriple = if (userManager.isLoggedIn()) 1 else 0,
                type = SearchArticleManager.getTagCategoryId(articleQuery),
                type2 = type,
                isRandom = ArticleListHelper.toInt(isRandom)
            )
        )

        return response.awaitWithStatus()
    }
}
