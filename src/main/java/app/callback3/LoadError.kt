/*
 * Sealed set of reasons a data load fails, from HTTP status to missing fields or no data.
 */
package app.callback3

sealed class LoadError {
    object Unspecified : LoadError()
    data class HttpError(val code: Int): LoadError()
    data class RequiredFieldIsMissing(var fieldName: String): LoadError()
    object NoData: LoadError()
    class Failed(val message: String): LoadError()
}
