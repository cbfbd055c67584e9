/*
 * Maps API paragraph emoji rows to EmojiCount. Rows without emoji_id are dropped, a missing count
 * becomes 0, and a missing path becomes an empty string.
 */
package app.paragraphcomment

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserGetEmojiParagraph
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.EmojiCount

fun List<UserGetEmojiParagraph.EmojiParagraphData>.toEmojiCounts(): List<EmojiCount> {
    return mapNotNull { data ->
        EmojiCount(
            data.emoji_count ?: 0,
            data.emoji_id ?: return@mapNotNull null,
            data.emoji_path ?: "",
        )
    }
}
