/*
 * Fetches an article's collaborators as a Result, choosing one of two web-service requests by
 * isPublisher. The publisher path needs a user token and asks for both waiting and approved
 * collaborators. The other path sends no token and asks only for approved ones. Both paths turn a
 * failed response into an ApiError through parseToGenericWebServiceFailure. Otherwise they wrap
 * the response's count and list into a CollaboratorHolder.
 */
package com.dorvoza.readawrite.business.articles

import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherSearchCollaborationList
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchCollaborationList
import com.dorvoza.readawrite.dataaccess.webservice.awaitWithStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import collaboration.CollaboratorHolder

internal suspend fun memberCollaborationCoroutine(
    isPublisher: Boolean,
    articleManager: ArticleManager,
    articleGuid : String
) : Result<ApiError, CollaboratorHolder> = if (isPublisher) {
    // A null or empty token skips the request, and the trailing elvis then returns
    // ApiError.NoConnection.
    articleManager.userRepository.requireUserTokenSuspend(guestId = "publisherSearchCollaborationList", isForce = true)
        ?.takeIf { it.isNotEmpty() }
        ?.let { token ->
            articleManager.apiRegistry.fetchArticleApi().publisherSearchCollaborationList(
                PublisherSearchCollaborationList.Request(
                    token = token,
                    article_guid = articleGuid,
                    status_list = listOf(
                        UserSearchCollaborationList.UserCollaboratorStatus.WAIT.statusCode,
                        UserSearchCollaborationList.UserCollaboratorStatus.APPROVE.statusCode
                    )
                )
            ).awaitWithStatus()
                .let { result ->
                    if (result.isFailure())
                        // This return leaves the whole function from inside the let lambda, which
                        // works because let is inline.
                        return failure(result.failure!!.parseToGenericWebServiceFailure())

                    val data = result.success!!
                    // The response count becomes the first field of CollaboratorHolder. A missing
                    // count becomes 0 and a missing list becomes an empty one.
                    val myRole = data.count ?: 0
                    val collaborators = data.user_collaborator_list ?: emptyList()
                    success(CollaboratorHolder(myRole, collaborators))
                }
        } ?: failure(ApiError.NoConnection)
} else {
    // The first Request argument is null, so this path sends no token.
    articleManager.apiRegistry.fetchArticleApi().userSearchCollaborationList(
        UserSearchCollaborationList.Request(
            null,
            articleGuid = articleGuid,
            status = UserSearchCollaborationList.UserCollaboratorStatus.APPROVE.statusCode
        )
    ).awaitWithStatus()
        .let { result ->
            if (result.isFailure())
                return failure(result.failure!!.parseToGenericWebServiceFailure())

            val data = result.success!!
            val myRole = data.count ?: 0
            val collaborators = data.user_collaborator_list ?: emptyList()
            success(CollaboratorHolder(myRole, collaborators))
        }
}
