/*
 * Sends a publisher's edited key-chat shortcut list for one article to the server and reports the
 * outcome through a callback. publishKeyChat first gets a user token from the lazily located
 * UserManager and stops with NoData when there is none. Otherwise it turns the shortcuts into
 * JSON, HTML-escapes that JSON and enqueues the request. Every failure path goes through
 * invokeCallback as failure(EditKeyChatResult), and only a server success reports success(true).
 */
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

class PublisherEditKeyChat(
    private val articleApi: ArticleAPI,
    private val articleGuid: String,
    private val contents: List<ShortcutDescription>
) {

    /**
     * These are the failure outcomes of the callback result. NoData means there is no usable
     * token, and WebServiceFail carries the server status code, its description and any thrown
     * error.
     */
    sealed class EditKeyChatResult {
        object NoData : EditKeyChatResult()
        data class WebServiceFail(
            val code: Int,
            val description: String,
            val throwable: Throwable?
        ) : EditKeyChatResult()
    }

    private fun createUserManager(): UserManager {
        return ManagerLocator.getUserManager()
    }

    /**
     * The manager is resolved on the first call to publishKeyChat, so constructing this class does
     * not touch ManagerLocator.
     */
    private val userManager by lazy { createUserManager() }

    fun publishKeyChat(
        onResult: (Result<EditKeyChatResult, Boolean>) -> Unit
    ) {
        // A token is requested only for a legacy-logged-in user; otherwise the value stays null.
        val decryptionKey = if (userManager.isLoggedInLegacy()) {
            userManager.requireUserToken(
                "publisherEditArticleKeyChatData",
                true
            )
        } else null

        // Both a null token and an empty token lead to NoData, and the request is never sent.
        if (decryptionKey.isNullOrEmpty()) {
            invokeCallback(EditKeyChatResult.NoData, onResult)
            return
        }

        val shortContents = contents.mapToListString()
        // The contents are sent as HTML-escaped JSON.
        val content = StringEscapeUtils.escapeHtml4(
            GsonHelper.toJson(
                PublisherArticleKeyChatContent(
                    shortContents
                )
            )
        )
        val request = PublisherEditArticleKeyChatRequest(
            decryptionKey,
            articleGuid,
            content
        )
        // The outcome reaches onResult only through these two BaseCallback overrides.
        articleApi.publisherEditArticleKeyChatData(request)
            .enqueue(object : BaseCallback<Void?>() {
                override fun onFailure(res: ResponseBody<Void?>, e: Throwable?) {
                    val status = res.status
                    invokeCallback(
                        EditKeyChatResult.WebServiceFail(
                            code = status.code,
                            description = status.description,
                            throwable = e
                        ),
                        onResult
                    )
                }

                override fun onSuccess(res: ResponseBody<Void?>) {
                    onResult.invoke(success(true))
                }
            })
    }

    companion object {

        private fun invokeCallback(
            result: EditKeyChatResult,
            onResult: (Result<EditKeyChatResult, Boolean>) -> Unit
        ) {
            onResult.invoke(failure(result))
        }
    }
}
