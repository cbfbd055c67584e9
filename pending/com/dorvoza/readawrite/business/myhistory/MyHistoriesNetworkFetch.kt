/*
 * Fetches one page of the user's reading history from the web service, suspending until the call
 * completes, and turns the returned article list into ReadingHistory values through the given
 * MyHistoryManager. On success the response's load-more key is returned with that list, so the
 * caller can ask for the next page.
 */
package com.dorvoza.readawrite.business.myhistory

import app.api.ServiceLocator
import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.localhistory.ReadingHistory
import com.dorvoza.readawrite.dataaccess.webservice.await
import com.dorvoza.readawrite.dataaccess.webservice.myapi.LoadMoreKey
import com.dorvoza.readawrite.dataaccess.webservice.myapi.UserSearchReadingHistoryRequest

class MyHistoriesNetworkFetch(
    private val guid: String,
    private val loadMoreKey: LoadMoreKey,
    private val manager: MyHistoryManager,
) {
    suspend fun fetch(): Result<ApiError, Pair<LoadMoreKey, List<ReadingHistory>>> {
        // Asks for 40 entries, starting after the key passed in.
        val request = UserSearchReadingHistoryRequest(
            guid,
            40,
            loadMoreKey,
        )
        val response = ServiceLocator.getNetworkClient().fetchMyApi().userSearchReadingHistory(request).await()

        return when {
            // The failure value is a pair; only its error part is passed on
            response.isFailure -> failure(response.failure!!.first)

            else -> response.success!!.let {
                success(it.load_more_key to manager.toReadingHistories(it.article_list))
            }
        }
    }
}
