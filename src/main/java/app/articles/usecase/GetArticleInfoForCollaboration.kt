/*
 * Runs three article requests as one batch and turns their separate callbacks into one suspending
 * result. execute builds the requests and creates the shared state: three AtomicBoolean flags, a
 * failure-status holder, an invitation-status holder and one Article. It passes this state to the
 * three callback objects and then enqueues the batch. Each callback fills its part, sets its flag
 * and calls tryResume. The call that finds all three flags set resumes the coroutine with a
 * failure if any status was stored, or else with the invitation status paired with the filled
 * Article.
 */
package app.articles.usecase

import app.api.ApiRegistry
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.InvitationActionType
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserGetArticleForCollaborationRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserSearchCollaborationList
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserVerifyInvitationVerifyCode
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.VerifyInvitationStatus
import com.dorvoza.readawrite.dataaccess.webservice.common.Status
import com.dorvoza.readawrite.dataaccess.webservice.common.parseToGenericWebServiceFailure
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

/**
 * Loads the article info, the approved collaborators and the invitation status in parallel
 * and resumes once all three requests are done.
 */
class GetArticleInfoForCollaboration(
    private val userManager: UserManager,
    private val webServiceManager: ApiRegistry

) {

    suspend fun execute(articleId: String?, verifyCode: String?): Result<ApiError, Pair<VerifyInvitationStatus, Article>> {

        // The token is fetched before suspending, so this lookup finishes before any request is
        // built.
        val token = userManager.requireUserTokenSuspend("GetArticleInfoForCollaboration", true)

        return suspendCoroutine { continuation ->

            if (token.isNullOrEmpty())
                // A null or empty token fails with NoConnection at once, and no request is sent.
                continuation.resume(failure(ApiError.NoConnection))
            else {

                val multipleRequestCall = webServiceManager.getMultipleRequestCall()

                // A null articleId becomes an empty string here and in the verify request, but the
                // collaborator search passes it on as null.
                val getArticlesForCollaborationRequest = UserGetArticleForCollaborationRequest.Request(

                    token,
                    articleId ?: ""
                )

                // Only collaborators with the APPROVE status code are requested, and the first
                // argument is left null.
                val userSearchCollaborationListRequest = UserSearchCollaborationList.Request(

                    null,
                    articleId,
                    UserSearchCollaborationList.UserCollaboratorStatus.APPROVE.statusCode,
                )

                val userVerifyInvitationVerifyCodeRequest = UserVerifyInvitationVerifyCode.Request(

                    token,
                    articleId ?: "",
                    verifyCode ?: "",
                    InvitationActionType.VERIFY.actionType
                )

                // These lines only create the three calls; nothing is sent until enqueue.
                val userGetArticleForCollaborationRequestCall = webServiceManager.getArticleApi().userGetArticleForCollaborationRequest(getArticlesForCollaborationRequest)
                val callUserGetArticleForCollaborationRequestCall = webServiceManager.getArticleApi().userSearchCollaborationList(userSearchCollaborationListRequest)
                val userVerifyInvitationVerifyCode = webServiceManager.getArticleApi().userVerifyInvitationVerifyCode(userVerifyInvitationVerifyCodeRequest)


                // Each flag is set by exactly one callback and read by all three through
                // tryResume.
                val articleInfoLoadDone = AtomicBoolean(false)
                val collaboratorListLoadDone = AtomicBoolean(false)
                val invitationVerifyDone = AtomicBoolean(false)


                // failureStatus stays null unless a reply stores one, and articleResult starts
                // with only the id and is filled in place by the callbacks.
                val failureStatus = Ref.ObjectRef<Status?>()
                val articleResult = Article(articleId)

                // InvitationVerifyCallback fills this with OpenInvitation or with a status mapped
                // from a recognized error code.
                val invitationStatus = Ref.ObjectRef<VerifyInvitationStatus?>()

                // All three callbacks share the same objects, so replies may arrive in any order;
                // whichever reply sets the last flag triggers the resume.
                multipleRequestCall.addCall(userGetArticleForCollaborationRequestCall, ArticleInfoCallback(articleInfoLoadDone, articleResult, collaboratorListLoadDone,invitationVerifyDone, failureStatus, continuation, invitationStatus))
                multipleRequestCall.addCall(callUserGetArticleForCollaborationRequestCall, CollaboratorListCallback(articleResult, collaboratorListLoadDone,articleInfoLoadDone,invitationVerifyDone, failureStatus, continuation, invitationStatus))
                multipleRequestCall.addCall(userVerifyInvitationVerifyCode, InvitationVerifyCallback(invitationStatus,invitationVerifyDone,articleInfoLoadDone,collaboratorListLoadDone,failureStatus, continuation, articleResult))
                // execute stays suspended after this until one of the callbacks resumes the
                // continuation.
                multipleRequestCall.enqueue()
            }
        }
    }

    companion object {

        /**
         * This is the entry point the three callbacks call after setting their own flag; it
         * forwards every argument unchanged.
         */
        fun tryResume(
            articleInfoLoadDone: AtomicBoolean,
            collaboratorListLoadDoneB: AtomicBoolean,
            invitationVerifyStatusDone: AtomicBoolean,
            failureStatus: Ref.ObjectRef<Status?>,
            continuation: Continuation<Result<ApiError, Pair<VerifyInvitationStatus, Article>>>,
            invitationVerifyResult: Ref.ObjectRef<VerifyInvitationStatus?>,
            articlesInfoResult: Article
        ) {
            Companion.resumeIfAllDone(
                articleInfoLoadDone,
                collaboratorListLoadDoneB,
                invitationVerifyStatusDone,
                failureStatus,
                continuation,
                invitationVerifyResult,
                articlesInfoResult
            )
        }

        private fun resumeIfAllDone(
            articleInfoLoadDone: AtomicBoolean,
            collaboratorListLoadDoneB: AtomicBoolean,
            invitationVerifyStatusDone: AtomicBoolean,
            failureStatus: Ref.ObjectRef<Status?>,
            continuation: Continuation<Result<ApiError, Pair<VerifyInvitationStatus, Article>>>,
            invitationVerifyResult: Ref.ObjectRef<VerifyInvitationStatus?>,
            articlesInfoResult: Article
        ) {
            // The local names do not match the flags they read: the first holds article info, the
            // second the collaborator list and the third the invitation check.
            val articleListPageDone = articleInfoLoadDone.get()
            val articleCountDone = collaboratorListLoadDoneB.get()
            val articleGroupTagDone = invitationVerifyStatusDone.get()

            if (articleListPageDone && articleCountDone && articleGroupTagDone) {
                val failureStatusValue = failureStatus.element
                // A stored status wins over any data. If article info and the invitation check
                // succeed but the collaborator list fails, the result is a failure parsed from
                // that list's status.
                if (failureStatusValue != null) {
                    continuation.resume(failure(parseToGenericWebServiceFailure(failureStatusValue)))
                } else {
                    // With no stored status this value is set, because the only invitation path
                    // that leaves it null also stores a failure status.
                    continuation.resume(success(invitationVerifyResult.element!! to articlesInfoResult))
                }
            }
        }
    }
}
