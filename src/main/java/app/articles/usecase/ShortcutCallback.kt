/*
 * Turns the reply to the article key-chat web request into the result that a ShortcutLoader caller
 * receives. A failed request is passed on through ShortcutLoader.deliverResult as a
 * WebServiceFailure carrying the status code, description and throwable. A successful one has its
 * article_key_data unescaped, parsed and mapped to shortcut descriptions. Each of the two
 * callbacks calls onResult once.
 */
package app.articles.usecase

import org.apache.commons.text.StringEscapeUtils
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.readawrite.business.articles.model.ShortcutDescription
import com.dorvoza.readawrite.business.articles.model.mapToShortcutDescription
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherArticleKeyChatContent
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PublisherGetArticleKeyChatData
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import app.callback3.Result
import app.callback3.success
class ShortcutCallback(
    private val onResult: (Result<ShortcutLoader.Result, List<ShortcutDescription>>) -> Unit
) : BaseCallback<PublisherGetArticleKeyChatData>() {
    override fun onFailure(responseBody: ResponseBody<PublisherGetArticleKeyChatData?>, e: Throwable?) {
        ShortcutLoader.deliverResult(
            ShortcutLoader.Result.WebServiceFailure(
                code = responseBody.status.code,
                description = responseBody.status.description,
                throwable = e,
            ),
            onResult,
        )
    }

    override fun onSuccess(responseBody: ResponseBody<PublisherGetArticleKeyChatData?>) {
        // A null data object and a null article_key_data both become an empty string, so each
        // takes the empty branch and yields an empty list.
        val articleKeyContent = responseBody.data?.article_key_data.orEmpty()
        val shortcuts = if (articleKeyContent.isNotEmpty()) {
            // The payload is the HTML-escaped JSON that PublisherArticleKeyChatEditor sends. Any
            // exception from unescaping or JSON parsing, as well as a null group_chat, falls back
            // to an empty list.
            runCatching {
                val unzipStr = StringEscapeUtils.unescapeHtml4(articleKeyContent)
                GsonHelper.fromJson(unzipStr, PublisherArticleKeyChatContent::class.java)?.group_chat
            }.getOrNull() ?: emptyList()
        } else {
            emptyList()
        }
        // Even an empty or unreadable payload is reported as success with an empty list, so this
        // path never produces a failure.
        onResult(shortcuts.mapToShortcutDescription().success())
    }
}
