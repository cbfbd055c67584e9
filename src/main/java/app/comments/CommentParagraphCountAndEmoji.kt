/*
 * Holds an optional list of paragraph ids, a map from Int to paired comment and emoji counts, and
 * a version number.
 */
package app.comments

import app.paragraphcomment.EmojiCountParagraph
import app.paragraphcomment.ParagraphCommentCount

data class CommentParagraphCountAndEmoji(
    val parIdList: List<Int>?,
    val commentCountAndEmoji: Map<Int, Pair<ParagraphCommentCount, EmojiCountParagraph>>,
    val commentParagraphVersion: Int
)
