/*
 * Loads notification pages, appending each page's items, until at least the expected number of
 * items is collected or the pages run out. Recursion passes the growing list and the next
 * load-more key. A failure after some pages have loaded still returns what was collected.
 */
package app.notification

import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.utils.hasNoValue
import com.google.gson.JsonElement

class GetNotificationsUntilReachExpectedCount(
    private val getNotificationsWithLoadMoreKey: GetNotificationsWithLoadMoreKey
) {
    /**
     * With an expected size of zero or less, exactly one page is fetched and returned.
     */
    suspend fun execute(
        loadMoreKey: JsonElement?,
        expectedMessageListSize: Int
    ): Result<GetNotificationsWithLoadMoreKey.GetNotificationsResult, Success> {
        return executeInternal(loadMoreKey, expectedMessageListSize, emptyList())
    }

    private suspend fun executeInternal(
        loadMoreKey: JsonElement?,
        expectedMessageListSize: Int,
        allMessages: List<NotificationItem>
    ): Result<GetNotificationsWithLoadMoreKey.GetNotificationsResult, Success> {
        val result = getNotificationsWithLoadMoreKey.execute(loadMoreKey)

        if (result.isFailure) {
            // Partial success: the returned key is the one whose page failed, so loading can be
            // retried from that same page.
            if (allMessages.isNotEmpty()) {
                return success(Success(loadMoreKey, allMessages))
            }
            return failure(result.failure!!)
        }

        val success = result.success!!

        val mergedMessages: MutableList<NotificationItem> = arrayListOf()
        mergedMessages.addAll(allMessages)
        mergedMessages.addAll(success.messages)

        // The list can exceed the expected size; for example, expected 20 with pages of 15 stops
        // after the second page with 30 items, along with the key for the next page.
        if (mergedMessages.size >= expectedMessageListSize) {
            return success(Success(success.loadMoreKey, mergedMessages))
        }

        // No further pages: returns fewer items than expected, with the empty key.
        if (hasNoValue(success.loadMoreKey)) {
            return success(Success(success.loadMoreKey, mergedMessages))
        }

        return executeInternal(success.loadMoreKey, expectedMessageListSize, mergedMessages)
    }

    /**
     * Result of a load: the key for the next page to request and the messages in page order, since
     * no sorting is applied. Equality compares both fields.
     */
    class Success(
        val loadMoreKey: JsonElement?,
        val messages: List<NotificationItem>
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false

            if (loadMoreKey!=other.loadMoreKey) return false
            if (messages != other.messages) return false

            return true
        }

        override fun hashCode(): Int {
            var result = loadMoreKey?.hashCode()?: 0
            result = 31 * result + messages.hashCode()
            return result
        }

        override fun toString(): String {
            return "Success(loadMoreKey=$loadMoreKey, messages=$messages)"
        }
    }
}
