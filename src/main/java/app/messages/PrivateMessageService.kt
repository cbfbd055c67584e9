package app.messages

import app.callback3.ApiError
import app.callback3.MaintenanceListener
import app.callback3.Result
import app.chat.MessageContent
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.block.UserSearchBlocklistData

/**
 * The private messages of the signed-in user, against the private message web service.
 * Messages of a conversation come newest first.
 */
interface PrivateMessageService {
    /** The newest page of a conversation, or, with [latestMessageId], the messages newer than it. */
    fun searchMessages(conversationGuid: String?, latestMessageId: Int?, callback: MessageSearchCallback)

    /** The messages older than [earliestMessageId]. */
    fun loadOlderMessages(conversationGuid: String?, earliestMessageId: Int, callback: MessageSearchCallback)

    /** Sends [message], then answers with the messages newer than [latestMessageId], the one sent among them. */
    fun sendMessage(conversationGuid: String?, message: MessageContent, latestMessageId: Int?, callback: MessageSearchCallback)

    fun blockAudience(userId: Int, callback: MaintenanceListener<Any?>)

    fun unblockAudience(userId: Int, callback: MaintenanceListener<Any?>)

    fun deleteConversation(conversationGuid: String?, callback: MaintenanceListener<Any?>)

    /** One page of the users blocked from sending the user private messages. */
    suspend fun getUserSearchBlocklist(page: Int): Result<ApiError, UserSearchBlocklistData>

    /** The next page of conversations for [callback]'s paging state, or with [refresh] the first page again. */
    fun loadConversations(callback: ConversationListCallback, refresh: Boolean)

    /** Opens the conversation with the user [userId]. */
    fun createConversation(userId: Int, callback: ConversationCallback)

    /** The number of conversations with unread messages, as last loaded. */
    val unreadCount: Int
}
