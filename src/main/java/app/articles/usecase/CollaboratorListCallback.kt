/*
 * Handles the approved-collaborator reply in the three-way load run by
 * GetArticleInfoForCollaboration. A successful reply writes the list and count into the shared
 * Article, and a failed one stores the reply status. Either way the callback marks its flag and
 * calls tryResume, which resumes the caller only after all three flags are set.
 */
package app.articles.usecase

import app.callback3.ApiError
import app.callback3.Result
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchCollaborationList
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.VerifyInvitationStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.MultipleRequestCallBack
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class CollaboratorListCallback(

    private val articleResult: Article,
    private val collaboratorListLoadDone: AtomicBoolean,
    private val articleInfoLoadDone: AtomicBoolean,
    private val invitationVerifyStatusDone: AtomicBoolean,
    private val failureStatus: Ref.ObjectRef<Status?>,
    private val continuation: Continuation<Result<ApiError, Pair<VerifyInvitationStatus, Article>>>,
    private val invitationVerifyResult: Ref.ObjectRef<VerifyInvitationStatus?>

    ) : MultipleRequestCallBack<UserSearchCollaborationList.Data>() {

    override fun onFailure(
        responseBody: ResponseBody<UserSearchCollaborationList.Data>,
        throwable: Throwable?
    ) {
        // A stored status turns the combined result into a failure even when the other two replies
        // succeed.
        failureStatus.element = responseBody.status
        collaboratorListLoadDone.set(true)
        GetArticleInfoForCollaboration.tryResume(articleInfoLoadDone,collaboratorListLoadDone,invitationVerifyStatusDone,failureStatus, continuation,invitationVerifyResult,articleResult)
    }

    override fun onSuccess(responseBody: ResponseBody<UserSearchCollaborationList.Data>) {
        // The list is stored exactly as the reply gives it.
        articleResult.collaboratorList = responseBody.data.user_collaborator_list
        // A missing count is stored as 0.
        articleResult.collaboratorCount = responseBody.data.count ?: 0
        // The flag is set last, so the Article fields above are already written when tryResume may
        // hand the Article to the caller.
        collaboratorListLoadDone.set(true)
        GetArticleInfoForCollaboration.tryResume(articleInfoLoadDone,collaboratorListLoadDone,invitationVerifyStatusDone,failureStatus, continuation,invitationVerifyResult,articleResult)
    }
}
