/*
 * Splits a chat message into text or sticker content, each reporting a type string. Text content
 * picks its bubble drawable and color from theme attributes according to direction, so outgoing
 * and incoming messages differ only through isOutgoing. Sticker content just carries the special
 * message data.
 */
package app.chat

import android.graphics.drawable.Drawable
import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.SpecialMessageDataModel

sealed class MessageContent {
    abstract fun getType(): String

    class TextContent(private val isOutgoing: Boolean, private val message: String): MessageContent() {
        private val type = "message"

        override fun getType(): String {
            return type
        }

        fun getBackgroundDrawable(): Drawable? {
            return if (isOutgoing) {
                ResourceUtils.getDrawableOfAttribute(R.attr.bg_bubble_out)
            } else {
                ResourceUtils.getDrawableOfAttribute(R.attr.bg_bubble_in)
            }
        }

        fun getText(): String {
            return message
        }

        /**
         * Returns a resolved color value, not an attribute id: bubble_out for outgoing messages
         * and bubble_in for incoming ones.
         */
        fun getBubbleAttrId(): Int {
            return if (isOutgoing) {
                ResourceUtils.getColorOfAttribute(R.attr.bubble_out)
            } else {
                ResourceUtils.getColorOfAttribute(R.attr.bubble_in)
            }
        }
    }

    class StickerContent(private val spacialMessage: SpecialMessageDataModel): MessageContent() {
        private val type = "sticker"

        override fun getType(): String {
            return type
        }

        fun getSticker(): SpecialMessageDataModel {
            return spacialMessage
        }

    }
}
