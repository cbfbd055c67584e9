package app.prisarex

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserGetEmojiParagraph
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.EmojiCount

fun List<UserGetEmojiParagraph.EmojiParagraphData>.toEmojiCounts(): List<EmojiCount> {
    // Entries without an emoji id are dropped; a missing count becomes 0 and a missing path an
    // empty string.
    return mapNotNull { data ->
        EmojiCount(
            emojiCount = data.emoji_count ?: 0,
            emojiId = data.emoji_id ?: return@mapNotNull null,
            emojiPath = data.emoji_path ?: "",
        )
    }
}
