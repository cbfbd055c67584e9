/*
 * Holds one paragraph's id together with the emoji counts shown on it.
 */
package app.paragraphcomment

import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.EmojiCount

data class EmojiCountParagraph(val parId: Int, val emojiList: List<EmojiCount>)
