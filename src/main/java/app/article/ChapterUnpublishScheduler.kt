/*
 * Sends chapter unpublish schedules to the article web API, either for a single chapter or for a
 * list of chapters. Both calls follow the same path: obtain the user token, build the request,
 * await the API call, and turn the outcome into a Result carrying an ApiError or Unit.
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
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherSetChapterUnpublishSchedule
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherSetChapterUnpublishScheduleList
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherSetChapterUnpublishScheduleList.ChapterListRequest
import java.util.Date

class ChapterUnpublishScheduler(
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager()
) {
    suspend fun setChapterUnpublishSchedule(
        articleGuid: String,
        chapterGuid: String,
        unpublishDateTime: Date,
        status: ChapterStatus
    ): Result<ApiError, Unit> {
        // A null or empty token ends the call with NoConnection, and no request is sent.
        val token = userManager.requireUserTokenSuspend("article_publisherSetChapterUnpublishSchedule", true)
        if (token.isNullOrEmpty()) return failure(ApiError.NoConnection)

        val request = PublisherSetChapterUnpublishSchedule.Request(
            token,
            chapterGuid,
            articleGuid,
            unpublishDateTime,
            status.value
        )
        val result = webService.fetchArticleApi().publisherSetChapterUnpublishSchedule(request).await()
        // The error's first element becomes the failure value. The !! operators throw if the error
        // or that element is null.
        if (result.isFailure) {
            return failure(result.error!!.first!!)
        }
        return success(Unit)
    }

    /**
     * Every chapter in the list goes out in a single request with one shared status. An empty list
     * still sends a request.
     */
    suspend fun setChapterUnpublishScheduleList(
        list: List<ChapterSchedule>,
        status: ChapterStatus
    ): Result<ApiError, Unit> {
        val token = userManager.requireUserTokenSuspend("article_publisherSetChapterUnpublishScheduleList", true)
        if (token.isNullOrEmpty()) return failure(ApiError.NoConnection)

        val request = PublisherSetChapterUnpublishScheduleList.Request(
            token,
            list.toChapterListRequests(),
            status.value
        )
        val result = webService.fetchArticleApi().publisherSetChapterUnpublishScheduleList(request).await()
        if (result.isFailure) {
            return failure(result.error!!.first!!)
        }
        return success(Unit)
    }

    /**
     * Only the guid and unpublish date of each schedule are kept, in the same order. Because it is
     * declared inside the class, this extension is usable only within that scope.
     */
    fun List<ChapterSchedule>.toChapterListRequests(): List<ChapterListRequest> = map {
        ChapterListRequest(
            it.chapterGuid,
            it.unpublishDateTime
        )
    }
}
