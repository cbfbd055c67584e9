package app.comments

import app.prisarex.EmojiCountParagraph
import app.prisarex.PrisaRexCount

/**
 * Each Int key maps to its comment count paired with its emoji count.
 */
data class CommentParagraphCountAndEmoji(
    val parIdList: List<Int>?,
    val commentCountAndEmoji: Map<Int, Pair<PrisaRexCount, EmojiCountParagraph>>,
    val commentParagraphVersion: Int
)
