/*
 * Handles the invitation-code check in the three-way load run by GetArticleInfoForCollaboration.
 * Unlike the other two callbacks, it can treat a failed reply as an answer. An error code that
 * VerifyInvitationStatus.fromErrorCode recognizes becomes the invitation status, and only an
 * unrecognized code is stored as a failure. A successful reply means OpenInvitation.
 */
package app.articles.usecase

import app.callback3.ApiError
import app.callback3.Result
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.VerifyInvitationStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.MultipleRequestCallBack
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class InvitationVerifyCallback(
    private val invitationVerifyResult: Ref.ObjectRef<VerifyInvitationStatus?>,
    private val invitationVerifyStatusDone: AtomicBoolean,
    private val articleInfoLoadDone: AtomicBoolean,
    private val collaboratorListLoadDone: AtomicBoolean,
    private val failureStatus: Ref.ObjectRef<Status?>,
    private val continuation: Continuation<Result<ApiError, Pair<VerifyInvitationStatus, Article>>>,
    private val articleResult: Article,
) :  MultipleRequestCallBack<Void>() {
    /**
     * The body type is Void, so only the reply status is read.
     */
    override fun onFailure(responseBody: ResponseBody<Void>, throwable: Throwable?) {
        val status = responseBody.status
        // A recognized code sets the result and leaves failureStatus untouched, so the combined
        // load can still succeed.
        if (VerifyInvitationStatus.fromErrorCode(status.code) != null) {
            invitationVerifyResult.element = VerifyInvitationStatus.fromErrorCode(status.code)
        } else {
            // Here the result stays null, but the stored status sends tryResume down its failure
            // branch, so the null is never unwrapped.
            failureStatus.element = status
        }

        // The flag is set after the result or status is written, so tryResume sees this reply's
        // outcome.
        invitationVerifyStatusDone.set(true)
        GetArticleInfoForCollaboration.tryResume(
            articleInfoLoadDone,
            collaboratorListLoadDone,
            invitationVerifyStatusDone,
            failureStatus,
            continuation,
            invitationVerifyResult,
            articleResult
        )
    }

    override fun onSuccess(responseBody: ResponseBody<Void>) {
        invitationVerifyResult.element = VerifyInvitationStatus.OpenInvitation
        invitationVerifyStatusDone.set(true)
        GetArticleInfoForCollaboration.tryResume(
            articleInfoLoadDone,
            collaboratorListLoadDone,
            invitationVerifyStatusDone,
            failureStatus,
            continuation,
            invitationVerifyResult,
            articleResult
        )
    }

}
