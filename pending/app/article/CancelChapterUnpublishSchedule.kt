/*
 * Cancels the scheduled unpublishing of chapters through the article web API, either for one
 * chapter with a notification choice or for a list of chapters in a single request. Both paths
 * first fetch a user token and return NoConnection without calling the API when that token is null
 * or empty. Otherwise they await the call and turn any failure into its ApiError, or return
 * success with Unit.
 */
package app.article

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherCancelChapterUnpublishSchedule
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherCancelChapterUnpublishScheduleList

internal class CancelChapterUnpublishSchedule(
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager(),
) {
    suspend fun execute(
        chapterGuid: String,
        token: String,
        sendNotification: Boolean?,
    ): Result<ApiError, Unit> {
        val userToken = userManager.requireUserTokenSuspend(
            functionName = "article_publisherCancelChapterUnpublishSchedule",
            isRequired = true,
        )

        if (userToken.isNullOrEmpty()) return failure(ApiError.NoConnection)

        // A null or false sendNotification sends 0 and only true sends 1; the token parameter
        // travels in the request's title field.
        val request = PublisherCancelChapterUnpublishSchedule.Request(
            usertoken = userToken,
            title = token,
            chapter = chapterGuid,
            notification = if (sendNotification == true) 1 else 0,
        )
        val result = webService.fetchArticleApi().publisherCancelChapterUnpublishSchedule(request).await()
        if (result.isFailure) {
            // Only the first element of the error pair becomes the result; the rest of the pair is
            // dropped.
            return failure(result.error!!.first)
        }
        return success(Unit)
    }

    suspend fun execute(chapterGuidList: List<String>): Result<ApiError, Unit> {
        val userToken = userManager.requireUserTokenSuspend(
            functionName = "article_publisherCancelChapterUnpublishScheduleList",
            isRequired = true,
        )

        if (userToken.isNullOrEmpty()) return failure(ApiError.NoConnection)

        val request = PublisherCancelChapterUnpublishScheduleList.Request(
            usertoken = userToken,
            chapterList = chapterGuidList.map {
                PublisherCancelChapterUnpublishScheduleList.ChapterList(
                    chapterGuid = it,
                )
            }
        )

        val result = webService.fetchArticleApi().publisherCancelChapterUnpublishScheduleList(request).await()
        if (result.isFailure) {
            return failure(result.error!!.first)
        }
        return success(Unit)
    }
}
