package app.messages

import app.chat.MessageContent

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
}
