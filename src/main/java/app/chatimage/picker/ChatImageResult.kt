/*
 * Failure outcomes: API failure with message, store-type failure, invalid token.
 */
package app.chatimage.picker

sealed class ChatImageResult {
    data class ApiFailure(val message: String) : ChatImageResult()
    object FailToSetStoreType : ChatImageResult()
    object InvalidToken : ChatImageResult()
}
