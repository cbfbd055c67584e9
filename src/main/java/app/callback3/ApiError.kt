/*
 * Sealed set of failures an API call can end in: a server code with message, HTTP status, timeout,
 * no connection, cancellation or maintenance.
 */
package app.callback3

sealed class ApiError {
    data class ApiFail(val code: Int, val message: String) : ApiError()
    object Timeout : ApiError()
    data class HttpFail(val code: Int) : ApiError()
    object NoConnection : ApiError()
    object Cancelled : ApiError()
    class Unexpected(val message: String) : ApiError()
    data class RequiredFieldMissing(val fieldName: String) : ApiError()

    // 用來代表系統維護中
    data class UnderMaintenance(val message: String) : ApiError()
}
