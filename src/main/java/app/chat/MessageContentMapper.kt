/*
 * Chooses the content kind from the message type: only "sticker" messages that carry data become
 * stickers, and every other message is shown as text with the given direction.
 */
@file:JvmName("MessageContentMapper")

package app.chat

import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.Message

fun Message.toMessageContent(isOutgoing: Boolean): MessageContent {
    return when (type) {
        "sticker" -> {
            // A sticker without its data falls back to plain text
            if (special_message_data != null) {
                MessageContent.StickerContent(special_message_data)
            } else {
                MessageContent.TextContent(isOutgoing, message_text)
            }
        }
        else -> MessageContent.TextContent(isOutgoing, message_text)
    }
}
