/*
 * A suspending use case that builds one cache-API request from the user's token and the given
 * filters, awaits it, and maps the outcome to a Result holding either an ApiError or the response
 * data.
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
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleFanTagCache
import com.dorvoza.readawrite.dataaccess.webservice.await

/**
 * Asks the cache API where the fan tag summary of a category group (and species) is cached:
 * its path, version, date and page count.
 */
class GetArticleFanTag(
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager()
) {

    suspend operator fun invoke(
        groupId: Int?,
        species: ArticleSpecies?,
        isBlockAiCover: Boolean
    ): Result<ApiError, GetArticleFanTagCache.Data> {
        // groupId and species may be null. The species is sent as its enum name and the AI-cover
        // flag as 1 or 0.
        val request = GetArticleFanTagCache.Request(
            token = userManager.getToken(),
            category_group_id = groupId,
            article_species = species?.name,
            block_ai_cover = if (isBlockAiCover) 1 else 0
        )
        val result = webService.fetchCacheApi().getArticleFanTagCache(request).await()
        if (result.isFailure) {
            // A failure that carries no error becomes ApiError.Unexpected naming the call.
            return failure(result.failure?.first ?: ApiError.Unexpected("getArticleFanTagCache"))
        }
        // A successful call with no body is still reported as a failure,
        // RequiredFieldMissing("data").
        val data = result.success ?: return failure(ApiError.RequiredFieldMissing("data"))
        return success(data)
    }
}
