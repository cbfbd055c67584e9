package app.comments

/** Whether a comment may be sent as written. */
sealed class ValidateResult {
    object Valid : ValidateResult()

    /** Neither text nor a sticker. */
    object Empty : ValidateResult()

    /** The text is longer than [maxLength] characters. */
    data class TooLong(val maxLength: Int) : ValidateResult()
}
