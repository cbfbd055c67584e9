/*
 * Groups paragraph comment and emoji counts keyed by paragraph id, with the id list and a version
 * number, into one value class.
 */
package app.reader.detail

import app.paragraphcomment.EmojiCountParagraph
import app.paragraphcomment.ParagraphCommentCount

data class ArticleDetailCommentParagraphDataHolder(
    val listParagraphCommentCount: Map<Int, Pair<ParagraphCommentCount?, EmojiCountParagraph?>>?,
    val parIdList: List<Int>?,
    val commentParagraphVersion: Int
)
