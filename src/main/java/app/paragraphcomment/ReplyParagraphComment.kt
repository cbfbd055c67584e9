/*
 * Holds one reply to a paragraph comment: its author, chapter and article titles, text, creation
 * time and deletion flag.
 */
package app.paragraphcomment

import java.util.Date

data class ReplyParagraphComment(
    val commentKey: String,
    val userId: Int,
    val chapterTitle: String,
    val chapterSubtitle: String,
    val articleName: String,
    val displayName: String,
    val content: String,
    val createDateTime: Date,
    val isDeleted: Boolean,
)
