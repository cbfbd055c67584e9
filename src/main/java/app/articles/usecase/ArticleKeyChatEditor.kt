/*
 * Appends one text entry to an article's key-chat shortcut list and sends the whole updated list
 * to the article API. addTextToKeyChat needs a logged-in user's token first; without one it
 * reports NoSessionKey and makes no network call. Otherwise it copies the given contents, adds the
 * entry under the next id, serialises and escapes the list, and enqueues the edit request.
 * EditKeyChatCallback then reports either the updated list as success or a WebServiceFail built
 * from the response status, all through the same onResult callback.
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

class ArticleKeyChatEditor(
  private val articleApi: ArticleAPI,
  private val articleGuid: String,
  private val textToAdd: String,
  private val contents: List<ShortcutDescription>
) {
  /**
   * Failure side of the result; success carries the updated shortcut list instead.
   */
  sealed class KeyChatEditResult {
    object NoSessionKey: KeyChatEditResult()
    data class WebServiceFail(val code: Int, val description: String, val throwable: Throwable?): KeyChatEditResult()
  }

  /**
   * Returns the largest existing id, but never less than 1; for ids 3 and 7 it returns 7, and for
   * an empty list it returns 1.
   */
  private fun nextShortcutId(list: List<ShortcutDescription>): Int {
    var newId = 1
    for (s in list) {
      if (s.id > newId) {
        newId = s.id
      }
    }
    return newId
  }

  /**
   * Holds the locally built list so that, once the server accepts the edit, the caller gets the
   * same list that was sent.
   */
  private class EditKeyChatCallback(private val onResult: (Result<KeyChatEditResult, List<ShortcutDescription>>) -> Unit,
                                    private val list: MutableList<ShortcutDescription> ) :
    BaseCallback<Void>() {
    override fun onFailure(responseBody: ResponseBody<Void>, e: Throwable?) {
      onResult.reportResult(KeyChatEditResult.WebServiceFail(
        code = responseBody.status.code,
        description = responseBody.status.description,
        throwable = e
      ))
    }

    override fun onSuccess(responseBody: ResponseBody<Void>) {
      onResult(success(list))
    }
  }

  fun addTextToKeyChat(onResult: (Result<KeyChatEditResult, List<ShortcutDescription>>) -> Unit) {
    val token = if (userManager.isLoggedInLegacy()) {
      userManager.token
    } else {
      null
    }
    if (token == null) {
      onResult.reportResult(KeyChatEditResult.NoSessionKey)
    } else {
      // Works on a copy, so the caller's contents list stays unchanged whatever the request
      // outcome.
      val list = contents.toMutableList()
      // With ids 3 and 7 the new entry gets 8; with no entries it gets 2.
      val newId = nextShortcutId(list) + 1
      list.add(ShortcutDescription(newId, textToAdd))
      val newContent = list.mapToListString()
      // The list is wrapped in a content object, serialised to JSON, and HTML-escaped before it
      // is sent as one string field.
      val newContentString = GsonHelper.toJson(PublisherArticleKeyChatContent(newContent))
      val escapedContent = StringEscapeUtils.escapeHtml4(newContentString)
      articleApi.publisherEditArticleKeyChatData(
        PublisherEditArticleKeyChatRequest(
          token = token,
          article_guid = articleGuid,
          contents = escapedContent
        )
      ).enqueue(
        EditKeyChatCallback(onResult, list)
      )
    }
  }

  /**
   * Looked up lazily, so the locator is only asked when addTextToKeyChat first runs.
   */
  private val userManager: UserManager by lazy {
    ManagerLocator.getUserManager()
  }

  companion object {
    /**
     * Wraps a failure value so the call sites pass only the KeyChatEditResult.
     */
    private fun ((Result<KeyChatEditResult, List<ShortcutDescription>>) -> Unit).reportResult(result: KeyChatEditResult) {
      invoke(failure(result))
    }
  }
}
