/*
 * Builds a fan-tag cache request from the current user token, an optional category, an optional
 * species and a text-novel flag. It sends the request through the cache API and suspends until the
 * response arrives. Response data passes through unchanged on success, while failures are turned
 * into ApiError by the generic web service failure parser.
 */
package app.articles.usecase

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.utils.ArticleListHelper
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.GetArticleFanTagCache
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure

class CategoryHost(
        private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
        private val userManager: UserManager = ManagerLocator.getUserManager(),
) {
    suspend fun execute(
            category: Int?,
            species: ArticleSpecies?,
            isTextNovels: Boolean,
    ): Result<ApiError, GetArticleFanTagCache.Data> {
        // A null species leaves articleSpecies null; otherwise the enum constant's name is sent.
        val request = GetArticleFanTagCache.Request(
                userToken = userManager.userToken,
                category = category,
                articleSpecies = species?.name,
                textNovelFlag = ArticleListHelper.toFlag(isTextNovels)
        )
        return webService.fetchCacheApi()
                .getArticleFanTagCache(request)
                .awaitWithStatus()
                .mapFailure { parseToGenericWebServiceFailure(it) }
    }
}
