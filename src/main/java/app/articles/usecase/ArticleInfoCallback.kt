/*
 * Handles the article-info reply in the three-way collaboration load run by
 * GetArticleInfoForCollaboration. On success it copies the returned fields into the shared
 * Article. On failure it records the reply status, which turns the combined result into a failure.
 * On either outcome it marks its own flag done and calls tryResume, which resumes the waiting
 * caller only once all three flags are set.
 */
package app.articles.usecase

import app.callback3.ApiError
import app.callback3.Result
import app.utils.TextUtil
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserGetArticleForCollaborationRequest.Data
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.VerifyInvitationStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.MultipleRequestCallBack
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class ArticleInfoCallback(private val articleInfoLoadDone: AtomicBoolean,
                          private val articleInfo: Article,
                          private val collaboratorListLoadDone: AtomicBoolean,
                          private val invitationVerifyStatusDone: AtomicBoolean,
                          private val failureStatus: Ref.ObjectRef<Status?>,
                          private val continuation: Continuation<Result<ApiError, Pair<VerifyInvitationStatus, Article>>>,
                            private val invitationVerifyResult: Ref.ObjectRef<VerifyInvitationStatus?>) : MultipleRequestCallBack<Data>() {

    override fun onFailure(responseBody: ResponseBody<Data>, throwable: Throwable?) {
        // This overwrites any status another callback stored, so the last failing reply decides
        // which error is reported.
        failureStatus.element = responseBody.status
        // The flag must be set before tryResume, or this reply would not count as finished when
        // the flags are checked.
        articleInfoLoadDone.set(true)
        GetArticleInfoForCollaboration.tryResume(articleInfoLoadDone,collaboratorListLoadDone,invitationVerifyStatusDone,failureStatus, continuation,invitationVerifyResult,articleInfo)
    }

    override fun onSuccess(responseBody: ResponseBody<Data>) {

        val result = responseBody.data.articlesResult

        // A null articlesResult leaves the Article holding only its id, and the reply still counts
        // as a success.
        if (result != null) {
            val articleThumbNailPath= result.articleThumbnailPath
            // Text fields pass through TextUtil.encodeText before they are stored, while the
            // publisher id is stored as its string form.
            articleInfo.articleName = TextUtil.encodeText(result.articleName)
            articleInfo.articleSynopsis = TextUtil.encodeText(result.articleSynopsis)
            articleInfo.authorName = TextUtil.encodeText(result.authorName)
            articleInfo.userIdPublisher = result.userIdPublisher.toString()
            articleInfo.categoryName2 = TextUtil.encodeText(result.categoryName2)
            articleInfo.categoryStyle = result.categoryStyle
            articleInfo.rawThumbnailPath = articleThumbNailPath
            // A null path stays null here, like the let-guarded paths below.
            articleInfo.rawVerticalThumbnailPath = articleThumbNailPath?.let { it + "mobile/" }
            // The current time after "?" makes the small and large URLs differ on every load; a
            // base path "p/" gives "p/small.gif?" followed by the milliseconds.
            articleInfo.thumbnailPath = articleThumbNailPath?.let { it + "small.gif?" + System.currentTimeMillis() }
            articleInfo.thumbnailLargePath = articleThumbNailPath?.let {it+ "large.gif?" + System.currentTimeMillis() }
        }


        articleInfoLoadDone.set(true)
        GetArticleInfoForCollaboration.tryResume(articleInfoLoadDone,collaboratorListLoadDone,invitationVerifyStatusDone,failureStatus, continuation,invitationVerifyResult,articleInfo)
    }
}
