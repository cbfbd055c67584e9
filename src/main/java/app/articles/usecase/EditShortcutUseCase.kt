package app.articles.usecase

import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import org.apache.commons.text.StringEscapeUtils
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.readawrite.business.articles.model.ShortcutDescription
import com.dorvoza.readawrite.business.articles.model.mapToListString
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ArticleAPI
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherArticleKeyChatContent
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherEditArticleKeyChatRequest
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody

// ===== Edit Shortcut UseCase =====

/**
 * UseCase for editing a shortcut in an article chat.
 * Replaces the edited shortcut in the list and submits the whole list to the server.
 */
class EditShortcutUseCase(
        private val articleApi: ArticleAPI,
        private val articleGuid: String,
        private val shortcutToEdit: ShortcutDescription,
        private val contents: List<ShortcutDescription>
) {

    /**
     * Skipped means no request was sent, either because the user is not logged in or because no
     * publisher token is stored.
     */
    sealed class EditShortcutResult {
        object Skipped : EditShortcutResult()
        data class WebServiceFail(val code: Int, val description: String, val throwable: Throwable?) :
                EditShortcutResult()
    }

    /**
     * Lazy, so the locator is only queried on the first submitEdit call.
     */
    private val userManager: UserManager by lazy { ManagerLocator.getUserManager() }

    /**
     * Edit the shortcut and submit to server.
     * @param onResult callback with Result containing either the updated list or the failure info;
     * not called when the shortcut is not in the list.
     */
    fun submitEdit(
            onResult: (Result<EditShortcutResult, List<ShortcutDescription>>) -> Unit
    ) {
        // Preflight: check login state
        if (!userManager.isLoggedInLegacy()) {
            onResult(failure(EditShortcutResult.Skipped))
            return
        }

        // The stored publisher token is required; a null or empty value ends the call before any
        // network work.
        val publisherToken = userManager.requireUserToken("publisherEditArticleKeyChatData", true)
        if (publisherToken.isNullOrEmpty()) {
            onResult(failure(EditShortcutResult.Skipped))
            return
        }

        // Find index of shortcut to edit
        val mutableShortcuts = contents.toMutableList()
        // Only the first shortcut with a matching id is replaced; any later duplicates stay
        // unchanged.
        val index = mutableShortcuts.indexOfFirst { it.id == shortcutToEdit.id }
        // Returns without calling onResult, so a caller waiting on the callback is never notified
        // in this case.
        if (index == -1) {
            return
        }

        // Replace shortcut with edited version
        mutableShortcuts[index] = shortcutToEdit

        // Serialize the updated list as HTML-escaped JSON
        val textContents: List<String> = mutableShortcuts.mapToListString()
        // The whole list is sent, not just the edited item, so the server copy is replaced with
        // this local snapshot.
        val dataClassString =
                StringEscapeUtils.escapeHtml4(GsonHelper.toJson(PublisherArticleKeyChatContent(textContents)))
        val params =
                PublisherEditArticleKeyChatRequest(
                        token = publisherToken,
                        article_guid = articleGuid,
                        contents = dataClassString
                )

        // API call
        articleApi
                .publisherEditArticleKeyChatData(params)
                .enqueue(
                        object : BaseCallback<Void?>() {
                            override fun onSuccess(responseBody: ResponseBody<Void?>) {
                                // Success returns the locally edited list; no data is read back
                                // from the server.
                                onResult(success(mutableShortcuts))
                            }

                            override fun onFailure(
                                    responseBody: ResponseBody<Void?>,
                                    throwable: Throwable?
                            ) {
                                // Failure keeps the status code and description from the response
                                // body along with any throwable.
                                val payload = responseBody
                                val internal = payload.status
                                onResult(
                                        failure(
                                                EditShortcutResult.WebServiceFail(
                                                        code = internal.code,
                                                        description = internal.description,
                                                        throwable = throwable
                                                )
                                        )
                                )
                            }
                        }
                )
    }
}
