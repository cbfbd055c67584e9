/*
 * Removes the entry with a given id from a key chat list and sends the rest to the article API,
 * reporting through a callback. submitEdit reads a user token only when the legacy login check
 * passes; with no token it reports Skipped and sends nothing. The request carries the remaining
 * entries as HTML-escaped JSON. SubmitCallback maps the reply to success with that list, or to
 * WebServiceFail with the status code and description.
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

class PublisherArticleKeyChatEditor(
  private val articleApi: ArticleAPI,
  private val articleGuid: String,
  private val excludedId: Int,
  private val contents: List<ShortcutDescription>,
) {

  /**
   * The user manager is fetched from ManagerLocator on first use, so constructing the editor does
   * not touch it.
   */
  private val userManagerLazy: Lazy<UserManager> = lazy { createUserManager() }
  private val userManager: UserManager by userManagerLazy

  sealed class SubmitResult {
    object Skipped : SubmitResult()

    data class WebServiceFail(
      val code: Int,
      val description: String,
      val throwable: Throwable?,
    ) : SubmitResult()
  }

  fun submitEdit(onResult: (Result<SubmitResult, List<ShortcutDescription>>) -> Unit) {
    val storedArticleKey = if (userManager.isLoggedInLegacy()) {
      userManager.requireUserToken("publisherEditArticleKeyChatData", true)
    } else {
      null
    }

    // Both a null token (not logged in) and an empty one end here, before the list is touched.
    if (storedArticleKey.isNullOrEmpty()) {
      invokeCallback(failure(SubmitResult.Skipped), onResult)
      return
    }

    // Send the remaining entries without the one matching excludedId
    val newContents = contents.toMutableList()
    val updateIndex = newContents.indexOfFirst { it.id == excludedId }

    // If excludedId is absent, no request is made and the caller gets the unchanged list as
    // success; Skipped would read as an invalid token to the caller.
    if (updateIndex == -1) {
      invokeCallback(success(newContents), onResult)
      return
    }

    // Only the first entry with a matching id is removed; later duplicates stay in the request.
    newContents.removeAt(updateIndex)

    val request = PublisherEditArticleKeyChatRequest(
      token = storedArticleKey,
      article_guid = articleGuid,
      contents = StringEscapeUtils.escapeHtml4(
        GsonHelper.toJson(
          PublisherArticleKeyChatContent(
            group_chat = newContents.mapToListString()
          )
        )
      ),
    )

    articleApi.publisherEditArticleKeyChatData(request).enqueue(SubmitCallback(onResult, newContents))
  }

  /**
   * Holds the shortened list so that success hands back exactly what was sent.
   */
  class SubmitCallback(
    private val callback: (Result<SubmitResult, List<ShortcutDescription>>) -> Unit,
    private val list: List<ShortcutDescription>,
  ) : BaseCallback<Void>() {
    override fun onSuccess(responseBody: ResponseBody<Void>) {
      callback(success(list))
    }

    /**
     * Failure keeps the reply's status code and description alongside the thrown error.
     */
    override fun onFailure(responseBody: ResponseBody<Void>, e: Throwable) {
      invokeCallback(
        failure(
          SubmitResult.WebServiceFail(
            code = responseBody.status.code,
            description = responseBody.status.description,
            throwable = e,
          )
        ),
        callback
      )
    }
  }

  companion object {
    private fun createUserManager(): UserManager {
      return ManagerLocator.getUserManager()
    }

    private fun invokeCallback(
      result: Result<SubmitResult, List<ShortcutDescription>>,
      callback: (Result<SubmitResult, List<ShortcutDescription>>) -> Unit,
    ) {
      callback(result)
    }
  }
}
