/*
 * Updates a chapter draft through the draft repository and, when asked to move, then calls the
 * article API to move the draft to the master copy and set the chapter status, reporting one
 * Result through onResult. Input and token checks run first and fail fast with MoveResult objects.
 * Repository save errors and API failures are mapped into MoveResult variants. The web calls are
 * chained inside callbacks, so the status change is sent only after the move succeeds, and success
 * is reported only at the end of whichever chain runs.
 */
package app.articles.usecase

import app.api.ApiRegistry
import app.api.ServiceLocator
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.draft.cache.FileDraftDataSource.SaveFail
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.DraftRepository
import com.dorvoza.readawrite.business.articles.DraftRepository.SaveError
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.repository.DraftChapterRepositoryImpl
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherChangeChapterStatusRequest
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherChangeChapterStatusData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherEditChapterContentMoveDraftToMasterRequest
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import java.io.IOException

class DraftChapterMover(
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val webService: ApiRegistry = ServiceLocator.getWebServiceManager(),
    private val draftChaptersRepository: DraftRepository = DraftChapterRepositoryImpl(),
) {
    /**
     * Failure side of the Result passed to onResult; the success side is a Boolean that every
     * branch here sets to true.
     */
    sealed class MoveResult {
        /**
         * Built either from an API response status or from a repository network failure, where a
         * null description becomes an empty string.
         */
        data class WebServiceFail(val code: Int, val description: String, val throwable: Throwable?) : MoveResult()
        data class SaveLocalFail(private val fail: SaveFail) : MoveResult() {
            /**
             * Picks user-facing text: an IOException whose message contains ENOSPC maps to the
             * no-space string; any other IOException, including one with no message, and any other
             * exception map to the generic save-failed string.
             */
            fun describe(): String = when (val exception = fail.exception) {
                is IOException -> if (exception.message?.contains("ENOSPC") == true) {
                    // No space left on device
                    //  java.io.IOException: write failed: ENOSPC (No space left on device)
                    UiHelper.getString(R.string.article_no_space_left_on_device)
                } else {
                    UiHelper.getString(R.string.article_save_to_draft_failed_iserror)
                }

                else -> {
                    UiHelper.getString(R.string.article_save_to_draft_failed_iserror)
                }
            }
        }

        object MoveEmptyTokenFailure : MoveResult()

        object MoveNothingToSaveFailure : MoveResult()
    }

    fun moveDraft(
        chapterGuid: String,
        cartoonImageTags: List<String>,
        title: String?,
        amount: Int,
        saveNovelType: SaveNovelType,
        isMove: Boolean,
        isLocked: Boolean,
        price: Int?,
        onResult: (Result<MoveResult, Boolean>) -> Unit,
    ) {
        // Nothing to save only when there are no image tags and the title is null or blank; e.g.
        // no tags and a title of "  " fails here, while one tag with a null title goes on.
        if (cartoonImageTags.isEmpty() && (title.isNullOrBlank())) {
            onResult(failure(MoveResult.MoveNothingToSaveFailure))
            return
        }

        // Draft saves ask for the token with a caller tag and a false flag, other save types use
        // the plain call; a null token becomes an empty string in both cases.
        val token = if (saveNovelType is SaveNovelType.DraftSaveType) {
            userManager.requireUserToken("SaveCartoonToDraft", false) ?: ""
        } else {
            userManager.requireUserToken() ?: ""
        }

        // Only draft saves stop on an empty token; other save types carry on and send the empty
        // string.
        if (saveNovelType is SaveNovelType.DraftSaveType && token.isEmpty()) {
            onResult(failure(MoveResult.MoveEmptyTokenFailure))
            return
        }

        // Computed once so that the move request and the later status request send the same flag.
        val isCleanDraft = IArticleManager.toIntFlag(true, isLocked)
        // The draft update runs first; the first lambda continues on success and the second maps
        // SaveError into MoveResult, so no move is attempted when the update fails.
        draftChaptersRepository.updateDraft(token, chapterGuid, cartoonImageTags, title, amount, saveNovelType, isLocked, price, {
            if (isMove) {
                // Sent only after the draft update succeeded and only when isMove is true.
                val requestMoveDraft = PublisherEditChapterContentMoveDraftToMasterRequest(token, chapterGuid, isCleanDraft)
                webService.getArticleApi().publisherEditChapterContentMoveDraftToMaster(requestMoveDraft).enqueue(object :
                    BaseCallback<Void?>() {
                    override fun onSuccess(body: ResponseBody<Void?>) {
                        // After the move, set the chapter status to 2
                        val request = PublisherChangeChapterStatusRequest(
                            token,
                            chapterGuid,
                            2,
                            isCleanDraft
                        )
                        // Nested in the move callback so the status change is sent only after the
                        // server accepted the move; if this call fails, the move has already gone
                        // through but WebServiceFail is reported.
                        webService.getArticleApi().publisherChangeChapterStatus(request).enqueue(object :
                            BaseCallback<PublisherChangeChapterStatusData?>() {
                            override fun onSuccess(body: ResponseBody<PublisherChangeChapterStatusData?>) {
                                // Success is reported only when both the move and the status
                                // change succeeded.
                                onResult(success(true))
                            }

                            override fun onFailure(body: ResponseBody<PublisherChangeChapterStatusData?>, t: Throwable?) {
                                val status = body.status
                                onResult(
                                    failure(
                                        MoveResult.WebServiceFail(status.code, status.description, t)
                                    )
                                )
                            }
                        })
                    }

                    // A failed move reports the response status code and description and skips the
                    // status change.
                    override fun onFailure(body: ResponseBody<Void?>, t: Throwable?) {
                        val status = body.status
                        onResult(
                            failure(
                                MoveResult.WebServiceFail(status.code, status.description, t)
                            )
                        )
                    }
                })
            } else {
                // Without a move, success follows the draft update alone.
                onResult(success(true))
            }
        }, { saveError ->
            val res = when (saveError) {
                is SaveError.SaveLocalFail -> MoveResult.SaveLocalFail(saveError.fail)
                is SaveError.SaveNetworkFail -> MoveResult.WebServiceFail(
                    saveError.fail.code,
                    saveError.fail.description ?: "",
                    saveError.fail.throwable
                )
            }
            onResult(failure(res))
        })
    }
}
