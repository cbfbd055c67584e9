/*
 * Saves a chat-novel chapter's messages and characters as a draft through the draft repository and
 * reports the outcome through an optional callback as a Result whose failure side is a SaveResult.
 * save checks for messages and a token first, then hands the paging values and overwrite flag to
 * the repository. The companion helpers wrap success, early failures and mapped repository errors.
 * Each SaveResult supplies describe() for user-facing text; with a null callback the outcome is
 * discarded.
 */
package app.articles.usecase

import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.draft.cache.FileDraftDataSource.SaveFail
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.DraftRepository
import com.dorvoza.readawrite.business.articles.DraftRepository.SaveError
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.repository.DraftChapterRepositoryImpl
import java.io.IOException
import app.chatnovel.message.ChatCharacter
import app.chatnovel.message.ChatNovelDescription

class DraftChapterSaver(
    private val chapterGuid: String,
    private val messages: List<ChatNovelDescription>,
    private val characters: List<ChatCharacter>,
    private val pageIndex: Int,
    private val pageSize: Int,
    private val saveNovelType: SaveNovelType,
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val draftChaptersRepository: DraftRepository = DraftChapterRepositoryImpl(),
) {
    /**
     * Every variant implements describe(), so callers can show any failure without checking its
     * type.
     */
    sealed class SaveResult {
        abstract fun describe(): String
        data class WebServiceFail(val code: Int, val description: String, val throwable: Throwable?) : SaveResult() {
            /**
             * Returns the description as is, which is empty when the network failure carried none.
             */
            override fun describe(): String = description
        }

        data class SaveLocalFail(private val fail: SaveFail) : SaveResult() {
            /**
             * An IOException whose message contains ENOSPC gives the no-space text; any other
             * IOException or other exception gives the generic save-failed text.
             */
            override fun describe(): String = when (val exception = fail.exception) {
                is IOException -> if (exception.message?.contains("ENOSPC") == true) {
                    // No space left on device
                    //  java.io.IOException: write failed: ENOSPC (No space left on device)
                    UiHelper.getString(R.string.article_no_space_left_on_device)
                } else {
                    UiHelper.getString(R.string.article_save_to_draft_failed_iserror)
                }

                else -> UiHelper.getString(R.string.article_save_to_draft_failed_iserror)
            }
        }

        object EmptyTokenFailure : SaveResult() {
            override fun describe(): String = UiHelper.getString(R.string.could_not_find_chapter)
        }

        object NothingToSaveFailure : SaveResult() {
            override fun describe(): String = UiHelper.getString(R.string.article_save_to_draft_no_cartoon_images)
        }
    }

    fun save(isOverwrite: Boolean, callback: ((Result<SaveResult, Boolean>) -> Unit)?) {
        // An empty message list fails before any token lookup; an empty characters list is not
        // checked.
        if (messages.isEmpty()) {
            deliverResult(SaveResult.NothingToSaveFailure, callback)
            return
        }

        // Draft saves request the token with a caller tag and a false flag; a null token becomes
        // an empty string.
        val token = if (saveNovelType is SaveNovelType.DraftSaveType) {
            userManager.requireUserToken("saveDraftBrabeRio", false) ?: ""
        } else {
            userManager.requireUserToken() ?: ""
        }

        // Only draft saves require a non-empty token; other save types go on with the empty
        // string.
        if (saveNovelType is SaveNovelType.DraftSaveType && token.isEmpty()) {
            deliverResult(SaveResult.EmptyTokenFailure, callback)
            return
        }

        // Arguments are positional: pageSize comes before pageIndex, and messages.size is passed
        // as the count, so 12 messages sends 12.
        draftChaptersRepository.saveChatNovelDraft(
            token,
            chapterGuid,
            messages,
            characters,
            pageSize,
            pageIndex,
            saveNovelType,
            messages.size,
            isOverwrite,
            {
                deliverSuccess(callback)
            },
            { saveFail ->
                deliverSaveFailure(callback, saveFail)
            })
    }

    companion object {
        private fun deliverSuccess(callback: ((Result<SaveResult, Boolean>) -> Unit)?) {
            callback?.invoke(success(true))
        }

        private fun deliverResult(
            result: SaveResult,
            callback: ((Result<SaveResult, Boolean>) -> Unit)?
        ) {
            callback?.invoke(failure(result))
        }

        private fun deliverSaveFailure(
            successCallback: ((Result<SaveResult, Boolean>) -> Unit)?,
            saveFail: SaveError
        ) {
            // With no callback, nothing is mapped or delivered.
            successCallback?.also { callback ->
                val res = when (saveFail) {
                    is SaveError.SaveLocalFail -> SaveResult.SaveLocalFail(saveFail.fail)
                    is SaveError.SaveNetworkFail -> {
                        // Destructuring follows the fail type's component order of code,
                        // description, throwable; a null description becomes empty.
                        val (code, description, throwable) = saveFail.fail
                        SaveResult.WebServiceFail(code, description ?: "", throwable)
                    }
                }
                deliverResult(res, callback)
            }
        }
    }
}
