/*
 * Converts between alignment objects and the strings "left", "right" and "middle". The middleName
 * properties return "middle", matching the name that nameFromAlign gives AlignCenter.
 */
package app.chatnovel.message

import com.dorvoza.readawrite.business.chatnovel.AlignCenter
import com.dorvoza.readawrite.business.chatnovel.AlignLeft
import com.dorvoza.readawrite.business.chatnovel.AlignRight
import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign

val ChatNovelDescriptionImage.middleName: String get() = "middle"

val ChatNovelDescriptionMessage.middleName: String get() = "middle"

/**
 * A null or unrecognised name falls back to AlignLeft, so it reads back as "left".
 */
fun alignFromName(name: String?): ChatNovelMessageAlign = when (name) {
    "left" -> AlignLeft
    "right" -> AlignRight
    "middle" -> AlignCenter
    else -> AlignLeft
}

fun nameFromAlign(align: ChatNovelMessageAlign): String {
    return when (align) {
        AlignLeft -> "left"
        AlignRight -> "right"
        AlignCenter -> "middle"
    }
}
