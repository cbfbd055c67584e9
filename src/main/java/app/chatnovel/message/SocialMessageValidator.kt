/*
 * Validates a social post by running the comment, user and content validators over a copy with
 * filtered comments. It then folds their outcomes into a single Success or Fail.
 */
package app.chatnovel.message

object SocialMessageValidator {

    fun validate(message: ChatNovelSocial): ValidationResult {
        val filtered = message.withFilteredComments()
        // Any comment result other than Fail becomes null here and counts as passing.
        val commentInvalid = CommentValidator.validate(filtered.comments) as? CommentValidator.ValidationResult.Fail
        val userValidation = SocialUserValidator.validate(filtered.author, filtered.type)
        val contentValidation = SocialContentValidator.validate(filtered.content, filtered.type)
        return when {
            // One failing part fails the whole post. Success carries the filtered copy, not the
            // input.
            commentInvalid != null || !userValidation.isValid || !contentValidation.isValid -> {
                // userInvalid and contentInvalid are filled even when that part passed, so readers
                // must check each isValid. The last three flags keep their false defaults here.
                ValidationResult.Fail(
                    commentInvalid = commentInvalid,
                    userInvalid = userValidation,
                    contentInvalid = contentValidation
                )
            }
            else -> ValidationResult.Success(filtered)
        }
    }

    sealed class ValidationResult {

        data class Success(val message: ChatNovelSocial) : ValidationResult()

        data class Fail(
            val commentInvalid: CommentValidator.ValidationResult.Fail?,
            val userInvalid: SocialUserValidator.UserValidateResult?,
            val contentInvalid: SocialContentValidator.SocialContentValidateResult?,
            val interactionCountInvalid: Boolean = false,
            val timeInvalid: Boolean = false,
            val locationInvalid: Boolean = false
        ) : ValidationResult()
    }
}
