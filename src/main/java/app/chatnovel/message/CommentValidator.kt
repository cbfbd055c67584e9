/*
 * Checks a list of social comments and their replies for entries whose author name or message
 * would show empty, and gathers one failure record for each comment or reply at fault. validate
 * starts each comment with a CommentFail that has no flags set and adds flags by copy. It keeps
 * the record only when hasError is true, then does the same for each reply with a ReplyFail, which
 * also carries its parent comment. It returns Success when nothing failed, otherwise Fail with the
 * failures in visiting order.
 */
package app.chatnovel.message

object CommentValidator {
    sealed class ValidationFail {
        data class CommentFail(
            val comment: SocialComment,
            val isEmptyName: Boolean = false,
            val isEmptyMessage: Boolean = false
        ) : ValidationFail() {
            /**
             * Computed once at construction from the two flags, so each copy() with a new flag
             * gets a fresh value.
             */
            val hasError = isEmptyName || isEmptyMessage
        }

        data class ReplyFail(
            val comment: SocialComment,
            val reply: SocialReplyComment,
            val isEmptyName: Boolean = false,
            val isEmptyMessage: Boolean = false
        ) : ValidationFail() {
            val hasError = isEmptyName || isEmptyMessage
        }
    }

    sealed class ValidationResult {
        object Success : ValidationResult()
        data class Fail(val error: List<ValidationFail>) : ValidationResult()
    }

    fun validate(comments: List<SocialComment>): ValidationResult {
        val failures = mutableListOf<ValidationFail>()

        comments.forEach { comment ->
            // Validate parent comment
            var commentFail = ValidationFail.CommentFail(comment)
            // With a visible reply, a restricted author and blank content are flagged
            // independently, so a restricted, blank comment sets both isEmptyName and
            // isEmptyMessage.
            if (comment.hasVisibleReply) {
                // Case: Must have at least 1 visible child remaining
                if (comment.isAuthorRestricted) commentFail =
                    commentFail.copy(isEmptyName = true)
                if (comment.isContentBlank) commentFail = commentFail.copy(isEmptyMessage = true)
            } else {
                // Case: No visible children remaining
                if (comment.isAuthorRestricted) {
                    // With no visible reply, a restricted author with blank content raises no
                    // flag; only restricted with non-blank content flags the name.
                    if (!comment.isContentBlank) {
                        commentFail = commentFail.copy(isEmptyName = true)
                    }
                } else {
                    if (comment.isContentBlank) {
                        commentFail = commentFail.copy(isEmptyMessage = true)
                    }
                }
            }
            // A comment's own failure is added before the failures of its replies.
            if (commentFail.hasError) failures.add(commentFail)

            // Validate child comments
            comment.replies.forEach { reply ->
                var replyFail = ValidationFail.ReplyFail(comment, reply)
                // Replies follow the same rule as a parent with no visible reply: a blocked author
                // with blank content raises nothing, so at most one flag is set per reply.
                if (reply.isAuthorBlocked) {
                    if (!reply.isContentBlank) {
                        replyFail = replyFail.copy(isEmptyName = true)
                    }
                } else {
                    if (reply.isContentBlank) {
                        replyFail = replyFail.copy(isEmptyMessage = true)
                    }
                }
                if (replyFail.hasError) failures.add(replyFail)
            }
        }

        return if (failures.isEmpty()) ValidationResult.Success
        else ValidationResult.Fail(failures)
    }
}
