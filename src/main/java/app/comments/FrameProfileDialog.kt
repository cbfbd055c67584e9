package app.comments

import app.paragraphcomment.EmojiCountParagraph
import app.paragraphcomment.ParagraphCommentCount

/**
 * A chapter's paragraph comments as GetCommentParagraphCountAndEmoji gathers them: the chapter's
 * paragraph ids, each paragraph's comment count and emoji counts by paragraph id (either side null
 * where the paragraph has none), and the version of the paragraph numbering.
 */
data class FrameProfileDialog(
    val parIdList: List<Int>?,
    val paragraphParCount: Map<Int, Pair<ParagraphCommentCount?, EmojiCountParagraph?>>,
    val commentParagraphVersion: Int,
)
