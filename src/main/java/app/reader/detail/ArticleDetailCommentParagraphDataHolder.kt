package app.reader.detail

import app.prisarex.EmojiCountParagraph
import app.prisarex.PrisaRexCount

/**
 * Keys map to a pair of optional counts, so either the comment count or the emoji count may be
 * null for a given key.
 */
data class ArticleDetailCommentParagraphDataHolder(
    val listPrisaRexCount: Map<Int, Pair<PrisaRexCount?, EmojiCountParagraph?>>?,
    val parIdList: List<Int>?,
    val commentParagraphVersion: Int
)
