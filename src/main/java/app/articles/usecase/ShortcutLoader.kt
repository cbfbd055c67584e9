/*
 * Loads the shortcut descriptions for one article guid. It answers from the list given at
 * construction when that list is not empty; otherwise it asks ArticleAPI, and ShortcutCallback
 * handles the reply. A caller who is not logged in, or whose token is null or empty, gets
 * Result.Unavailable and no request is sent. Errors reach onResult as failure(Result) and
 * shortcuts as success(list). loadShortcuts never writes to the cached list, so each call with an
 * empty list sends a new request.
 */
package app.articles.usecase

import com.dorvoza.readawrite.business.articles.model.ShortcutDescription
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ArticleAPI
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherGetArticleKeyChatRequest
import app.callback3.ManagerLocator
import app.callback3.failure
import app.callback3.success
class ShortcutLoader(
    private val articleApi: ArticleAPI,
    private val articleGuid: String,
    private var cacheShortcutDescription: List<ShortcutDescription>
) {
    /**
     * The error side of the callback's result: Unavailable when login or token is missing,
     * WebServiceFailure when a request fails.
     */
    sealed class Result {
        object Unavailable : Result()
        data class WebServiceFailure(val code: Int, val description: String, val throwable: Throwable?) : Result() {
            override fun toString(): String {
                return "WebServiceFail(code=$code, description=$description, throwable=$throwable)"
            }
        }
    }

    /**
     * Resolved on the first loadShortcuts call, not when the loader is built.
     */
    private val userManager by lazy { ManagerLocator.getUserManager() }

    fun loadShortcuts(onResult: (app.callback3.Result<Result, List<ShortcutDescription>>) -> Unit) {
        // Only a legacy-logged-in user gets a token lookup; for anyone else the value is null and
        // the check below reports Unavailable.
        val loggedInChatData = if (userManager.isLoggedInLegacy()) userManager.requireUserToken(
            "publisherGetArticleKeyChatData",
            true,
        ) else null

        if (loggedInChatData.isNullOrEmpty()) {
            deliverResult(
                Result.Unavailable,
                onResult,
            )
            return
        }

        // A non-empty cache answers at once on the calling thread, while the network path answers
        // later from ShortcutCallback.
        if (cacheShortcutDescription.isNotEmpty()) {
            onResult(cacheShortcutDescription.success())
        } else {
            val request = PublisherGetArticleKeyChatRequest(
                loggedInChatData,
                articleGuid,
            )

            articleApi
                .publisherGetArticleKeyChatData(request)
                .enqueue(ShortcutCallback(onResult))
        }
    }

    companion object {
        // Also used by ShortcutCallback to report a failed request
        internal fun deliverResult(error: ShortcutLoader.Result, onResult: (app.callback3.Result<ShortcutLoader.Result, List<ShortcutDescription>>) -> Unit) {
            onResult(
                failure(
                    error,
                ),
            )
        }
    }
}
