/*
 * Maps API emoji-list rows to EmojiItem. Rows lacking emoji_id or emoji_order are dropped, and a
 * missing name or path becomes an empty string.
 */
package app.paragraphcomment

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserGetEmojiList

fun List<UserGetEmojiList.EmojiListData>.toEmojiItems(): List<EmojiItem> {
    return mapNotNull { data ->
        EmojiItem(
            emojiId = data.emoji_id ?: return@mapNotNull null,
            emojiName = data.emoji_name ?: "",
            emojiOrder = data.emoji_order ?: return@mapNotNull null,
            emojiPath = data.emoji_path ?: "",
        )
    }
}
