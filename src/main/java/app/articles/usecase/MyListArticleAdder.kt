/*
 * Sends one request adding the given articles to the list named by listGuid, in a callback form
 * and a suspend form. Both forms first get a user token from a user manager that is looked up
 * lazily, then build the same UserAddManyArticleToListRequest. The callback form reports the
 * status code and description on failure and, after success, posts a ListGuidHolder event for a
 * non-blank guid. The suspend form returns a Result with an ApiError on failure.
 */
package app.articles.usecase

import app.callback3.ApiError
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.ResultCallback
import app.callback3.failure
import app.callback3.success
import app.mylist4.ListGuidHolder
import app.ui.util.EventBus
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.getGenericFailure
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.ArticleListDataRequest
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.MyListAPI
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserAddManyArticleToListRequest

class MyListArticleAdder(private val myListApi: MyListAPI, val listGuid: String, private val articleRequests: List<ArticleListDataRequest>?) {
    /**
     * Resolved through ManagerLocator only when a method first needs a token, not at construction.
     */
    private val userManagerLazy = lazy { defaultUserManager() }
    private val userManager by userManagerLazy

    fun addManyArticles(callback: ResultCallback<Boolean>) {
        val userToken: String = userManager.requireUserToken("addManyArticleToList", false)
        // An empty token ends the call before any request is built.
        if (userToken.length == 0) {
            return
        }
        val request = UserAddManyArticleToListRequest(userToken, listGuid, articleRequests)
        myListApi.addManyArticleToList(request).enqueue(object :
            BaseCallback<Boolean>() {
            override fun onSuccess(body: ResponseBody<Boolean>) {
                // The callback hears of success before the event is posted.
                callback.onSuccess(true)
                listGuid?.let {
                    // A blank guid such as "  " skips the event.
                    if (it.isBlank().not()) {
                        EventBus.post(ListGuidHolder(listGuid))
                    }
                }
            }

            override fun onFailure(body: ResponseBody<Boolean>, t: Throwable?) {
                callback.onFailure(body.status.code, body.status.description, t)
            }
        })
    }

    suspend fun addManyArticlesSuspend(): Result<ApiError, Unit> {
        // A null or empty token is reported as ApiError.NoConnection, and no request is sent.
        val userToken = userManager.requireUserTokenSuspend("addManyArticleToList", false) ?: return failure(ApiError.NoConnection)
        if (userToken.isEmpty()) {
            return failure(ApiError.NoConnection)
        }
        val request = UserAddManyArticleToListRequest(userToken, listGuid, articleRequests)
        val result = myListApi.addManyArticleToList(request).await()
        if (result.isFailure()) {
            // The !! relies on getGenericFailure returning a value for every failed result.
            return failure(result.getGenericFailure()!!)
        }
        return success(Unit)
    }

    companion object {
        private fun defaultUserManager(): UserManager = ManagerLocator.getUserManager()
    }
}
