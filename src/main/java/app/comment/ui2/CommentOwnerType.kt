/*
 * Pairs two owner kinds with the integer codes 1 and 2.
 */
package app.comment.ui2

enum class CommentOwnerType(val code: Int) {
    OWNER(1),
    OTHER(2),
}
