/*
 * Produces the notification private key, preferring a non-blank cached value from
 * CurrentUserProvider and otherwise fetching it from the API with the device token. The fetched
 * text goes through NotificationFileDecryptor.encryptKey before it is stored via the provider and
 * returned. Each early exit maps to one case of the nested sealed result, so callers can tell
 * apart missing local data, network errors, empty payloads and a null from the decryptor.
 */
package app.notification

import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success

/**
 * Resolves notification private key from cache or server and stores it through the current user provider.
 *
 * Success signal: returns decrypted private key text.
 */
class GetNotificationPathAndKey(
    private val currentUserProvider: CurrentUserProvider,
    private val api: NotificationApi,
    private val notificationFileDecryptor: NotificationFileDecryptor,
) {
    suspend fun execute(): Result<GetNotificationPathAndKeyResult, Success> {
        val cachedKey = currentUserProvider.getCachedPrivateKey()
        // A cached key returns at once, so this path needs no user id or token.
        if (!cachedKey.isNullOrBlank()) {
            return Success(encryptedPrivateKey = cachedKey).success()
        }

        // The user id is only checked for presence and is not used; null gives MissingInput.
        currentUserProvider.getUserId() ?: return GetNotificationPathAndKeyResult.MissingInput.failure()
        val deviceToken = currentUserProvider.getDeviceToken() ?: return GetNotificationPathAndKeyResult.MissingInput.failure()

        val keyResponse = api.userGetPrivateKeyAndPath(deviceToken)
        if (keyResponse.isFailure) {
            return GetNotificationPathAndKeyResult.WebServiceFailure(keyResponse.failure!!).failure()
        }

        val encryptedResponse = keyResponse.success!!
        val encryptedKey = encryptedResponse.text?.takeIf { it.isNotBlank() }
            ?: return GetNotificationPathAndKeyResult.MissingEncryptedKey.failure()

        val decryptedKey = notificationFileDecryptor.encryptKey(encryptedKey)
            ?: return GetNotificationPathAndKeyResult.DecryptionFailed.failure()

        currentUserProvider.saveDeviceToken(decryptedKey)
        return Success(encryptedPrivateKey = decryptedKey).success()
    }

    sealed class GetNotificationPathAndKeyResult {
        object MissingInput : GetNotificationPathAndKeyResult()

        data class WebServiceFailure(val failure: ApiError) : GetNotificationPathAndKeyResult()

        object MissingEncryptedKey : GetNotificationPathAndKeyResult()

        object DecryptionFailed : GetNotificationPathAndKeyResult()
    }

    data class Success(val encryptedPrivateKey: String)
}
