/*
 * The number of comments on the paragraph with id parId.
 */
package app.paragraphcomment

data class ParagraphCommentCount(val parId: Int, val commentCount: Int)
