/*
 * Converts paragraph emoji-count API rows into a map keyed by paragraph id. Rows without par_id
 * are dropped, a missing emoji_list becomes an empty list, and a repeated id keeps the last row.
 */
package app.paragraphcomment

import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserGetEmojiCountEachParagraph

fun List<UserGetEmojiCountEachParagraph.EmojiCountData>.toEmojiCountParagraphMap(): Map<Int, EmojiCountParagraph> {
    return mapNotNull { data ->
        val parId = data.par_id ?: return@mapNotNull null
        parId to EmojiCountParagraph(
            parId = parId,
            emojiList = data.emoji_list?.toEmojiCounts().orEmpty(),
        )
    }.toMap()
}
