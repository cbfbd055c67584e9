/*
 * Loads notification pages one after another, merging them newest-id-first, until an item with the
 * requested id appears or no further page exists. Each recursive call carries the accumulated list
 * and the load-more key returned by the previous page.
 */
package app.notification

import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.utils.hasNoValue
import com.google.gson.JsonElement

class GetNotificationsUntilFoundMessageId(
    private val getNotificationsWithLoadMoreKey: GetNotificationsWithLoadMoreKey
) {
    suspend fun execute(messageId: Int): Result<GetNotificationsWithLoadMoreKey.GetNotificationsResult, List<NotificationItem>> {
        return executeInternal(emptyList(), messageId, null)
    }

    private suspend fun executeInternal(
        allMessages: List<NotificationItem>,
        messageId: Int,
        loadMoreKey: JsonElement?
    ): Result<GetNotificationsWithLoadMoreKey.GetNotificationsResult, List<NotificationItem>> {
        // This runs before any fetch, so the first call, with an empty list, always loads at least
        // one page.
        if (allMessages.any { it.id == messageId }) {
            return success(allMessages)
        }

        val result = getNotificationsWithLoadMoreKey.execute(loadMoreKey)

        // A failure on any page discards everything loaded so far.
        if (result.isFailure) {
            return failure(result.failure!!)
        } else {
            val success = result.success!!

            val mergedMessages: MutableList<NotificationItem> = arrayListOf()
            mergedMessages.addAll(allMessages)
            mergedMessages.addAll(success.messages)

            // Highest id first
            mergedMessages.sortWith(MessageIdComparator())

            // The last page was reached without finding the id; the full list is still returned as
            // success, so callers must check for the item themselves.
            if (hasNoValue(success.loadMoreKey)) {
                return success(mergedMessages)
            }

            return executeInternal(mergedMessages, messageId, success.loadMoreKey)
        }
    }

    /**
     * Sorts by descending id; for example, ids 3, 7, 5 become 7, 5, 3.
     */
    private class MessageIdComparator : Comparator<NotificationItem> {
        override fun compare(item1: NotificationItem, item2: NotificationItem): Int {
            return item2.id.compareTo(item1.id)
        }
    }
}
