/*
 * Fetches parent categories for a category style and article species. It uses the user endpoint
 * when the caller is not logged in, and the publisher endpoint with a token otherwise. Both
 * responses go through the same mapping. A web-service failure becomes SearchParentCategoryFail, a
 * missing token becomes NotLoggedIn, and a success becomes a list of ParentCategory, each holding
 * its child categories.
 */
package app.articles.usecase

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.ParentCategory
import com.dorvoza.readawrite.business.articles.model.mapToBusinessModel
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherSearchParentCategoryRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchParentCategoryRequest
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle
import com.dorvoza.readawrite.utils.Language

/**
 * Search parent category
 * Supports 2 flows:
 * - User (not logged in)
 * - Publisher (logged in, needs a token)
 */
class SearchParentCategory(
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager()
) {

    /**
     * This is the failure side of the Result; the success side is the separate Success class.
     */
    sealed class SearchParentCategoryResult {
        object NotLoggedIn : SearchParentCategoryResult()
        data class SearchParentCategoryFail(val failure: ApiError) : SearchParentCategoryResult()
    }

    data class Success(val parentCategories: List<ParentCategory>)

    suspend fun execute(
        isLoggedIn: Boolean,
        style: CategoryStyle,
        species: ArticleSpecies,
        type: Int? = null,
        language: Language? = null
    ): Result<SearchParentCategoryResult, Success> {
        /**
         * The flow is chosen by the caller's isLoggedIn flag, not by userManager. A logged-in
         * caller with no usable token therefore gets NotLoggedIn and is never switched to the user
         * endpoint.
         */
        val result = if (!isLoggedIn) {
            // The language is not sent on this path. The verified-id value falls back to 0 when
            // there is no current user.
            webService.fetchArticleApi().userSearchParentCategory(
                UserSearchParentCategoryRequest(
                    type,
                    null,
                    style.label,
                    species.nameArticle,
                    userManager.currentUser?.verifiedIdCard2 ?: 0
                )
            ).awaitWithStatus()
        } else {
            // A null or blank token ends execute early with NotLoggedIn, before any request is
            // made.
            val token = userManager.getToken()
                ?.takeIf { it.isNotBlank() }
                ?: return failure(SearchParentCategoryResult.NotLoggedIn)

            webService.fetchArticleApi().publisherSearchParentCategory(
                PublisherSearchParentCategoryRequest(
                    token,
                    type,
                    null,
                    style.label,
                    species.nameArticle,
                    language?.tag
                )
            ).awaitWithStatus()
        }
        /**
         * When isFailure is set, failure is expected to be non-null.
         */
        if (result.isFailure) {
            return failure(SearchParentCategoryResult.SearchParentCategoryFail(result.failure!!.parseToGenericWebServiceFailure()))
        }
        val resultValue = result.success!!
        return success(
            Success(
                parentCategories = resultValue
                    .parent_category_list
                    ?.mapNotNull {
                        // An entry missing its name or its child list is dropped. A null
                        // parent_category_list gives an empty list.
                        val id = it.parent_id
                        val name = it.parent_name
                        val children = it.category_list

                        if (name == null || children == null) {
                            return@mapNotNull null
                        }

                        ParentCategory(
                            parentId = id,
                            parentName = name,
                            categoryList = children.mapToBusinessModel(it.parent_id).toMutableList()
                        )
                    }
                    ?: emptyList()
            )
        )
    }
}
