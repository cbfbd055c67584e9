/*
 * Sealed cases let a `when` over ErrorDetail be checked as exhaustive, so adding a case forces
 * every such branch to handle it.
 */
package app.callback3

/**
 * What a failed call's server code means (see ApiError.ApiFail.toErrorDetail); each keeps the
 * server's message.
 */
sealed class ErrorDetail {
    /**
     * Every case overrides this, so a caller can show the text without first checking which case
     * it holds.
     */
    abstract val message: String

    data class DuplicateError(override val message: String) : ErrorDetail()
    data class ValidationError(override val message: String) : ErrorDetail()
    data class PermissionError(override val message: String) : ErrorDetail()
    data class QuotaError(override val message: String) : ErrorDetail()
    data class BlockedError(override val message: String) : ErrorDetail()
    data class NotFoundError(override val message: String) : ErrorDetail()
    data class LimitError(override val message: String) : ErrorDetail()
    data class ExpiredError(override val message: String) : ErrorDetail()
    data class AlreadyDeletedError(override val message: String) : ErrorDetail()
    /**
     * Only this case carries the numeric code; the other nine hold just the message.
     */
    data class GenericError(val code: Int, override val message: String) : ErrorDetail()
}
