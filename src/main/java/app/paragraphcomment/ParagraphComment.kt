/*
 * Immutable value for one comment: its author, text, creation time, deletion state and reply
 * count, plus the optional article, chapter and paragraph it belongs to.
 */
package app.paragraphcomment

import java.util.Date

data class ParagraphComment(
    val commentKey: String,
    val userId: Int,
    val chapterTitle: String,
    val chapterSubtitle: String,
    val articleName: String,
    val displayName: String,
    val content: String,
    val createDateTime: Date,
    val isDeleted: Boolean,
    val replyCount: Int,
    val deleteReason: String?,
    val commentArticleGuid: String?,
    val commentChapterGuid: String?,
    val paragraphId: Int?,
)
