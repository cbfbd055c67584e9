/*
 * Loads one page of notification messages for the current user and decrypts each message payload
 * with a per-user private key. execute checks the current user first.
 * callApiOnCurrentFeatureEnable then fetches the path-and-key record, decrypts the private key,
 * and asks the API for messages, handing it a decrypt callback bound to that key. A failure at
 * each stage maps to a GetNotificationsResult variant, and a success is wrapped as a
 * NotificationPage that carries the next loadMoreKey. Payload decryption failures are reported
 * through CrashLog once per user and exception type, using counters kept in this instance.
 */
package app.notification

import app.callback3.ApiError
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.notification.GetNotificationPathAndKey.GetNotificationPathAndKeyResult
import app.notification.GetNotificationsWithLoadMoreKey.GetNotificationsResult.EmptyResult
import app.notification.GetNotificationsWithLoadMoreKey.GetNotificationsResult.GetKeyFail
import app.notification.GetNotificationsWithLoadMoreKey.GetNotificationsResult.GetMessageFail
import app.notification.GetNotificationsWithLoadMoreKey.GetNotificationsResult.NoKeyResult
import app.notification.GetNotificationsWithLoadMoreKey.GetNotificationsResult.UnderMaintenance
import app.utils.CrashLog
import com.dorvoza.readawrite.business.notificationnew.NotificationDecryptError
import com.google.gson.JsonElement

class GetNotificationsWithLoadMoreKey(
    private val debugLogging: Boolean,
    private val api: NotificationApi,
    private val currentUserProvider: CurrentUserProvider,
    private val getNotificationPathAndKey: GetNotificationPathAndKey,
    private val notificationFileDecryptor: NotificationFileDecryptor,
    private val logger: Logger,
) {

    /**
     * These are the failure reasons execute can return; EmptyResult covers several separate stops:
     * a null push level, disabled notifications and a private key that fails to decrypt.
     */
    sealed class GetNotificationsResult {
        object EmptyResult : GetNotificationsResult()
        object NoKeyResult : GetNotificationsResult()
        data class UnderMaintenance(val message: String) : GetNotificationsResult()
        data class GetKeyFail(val failure: GetNotificationPathAndKeyResult) : GetNotificationsResult()
        data class GetMessageFail(val failure: ApiError) : GetNotificationsResult()
    }

    /**
     * loadMoreKey is the cursor the API returned for the following page, in the same JsonElement
     * form that execute accepts.
     */
    class NotificationPage(
        val loadMoreKey: JsonElement?,
        val messages: List<NotificationItem>
    )

    suspend fun execute(loadMoreKey: JsonElement?): Result<GetNotificationsResult, NotificationPage> {
        logger.d("---------GetMessages for loadMoreKey:${loadMoreKey}---------")

        /**
         * The value from getPushLevel is what gets passed on as userId; a null ends the call with
         * EmptyResult before getUserId is checked.
         */
        val userId = currentUserProvider.getPushLevel() ?: return failure(EmptyResult)
        if (currentUserProvider.getUserId() == null) {
            return failure(NoKeyResult)
        }

        return getNotificationAPI(loadMoreKey, userId)
    }

    private suspend fun getNotificationAPI(loadMoreKey: JsonElement?, userId: Int): Result<GetNotificationsResult, NotificationPage> {
        return callApiOnCurrentFeatureEnable(loadMoreKey, userId)
            .flatMap { notificationPage ->
                if (debugLogging) {
                    notificationPage.messages.forEach { logger.d(it.toString()) }
                }
                logger.d("----------------------------------------")
                success(notificationPage)
            }
    }

    /**
     * Both collections are keyed by (userId, exception simple class name) and last as long as this
     * instance; for example, two failures of the same type for user 7 give one report with
     * count=1, after which the count becomes 2 with no new report.
     */
    private val reportedErrors = mutableSetOf<Pair<Int, String>>()
    private val errorCounts = mutableMapOf<Pair<Int, String>, Int>()

    // Each (user, error type) pair is reported only once; later occurrences only raise its count.
    private fun reportDecryptError(e: Throwable, userId: Int, ciphertext: String, keyFingerprint: String) {
        val errorType = e.javaClass.simpleName
        val key = userId to errorType
        val count = (errorCounts[key] ?: 0) + 1
        errorCounts[key] = count
        if (reportedErrors.add(key)) {
            // The message carries only 16-hex-character fingerprints of the ciphertext and key,
            // plus the ciphertext's character length, never the values themselves.
            val msg = "noti_decrypt layer=AES error=$errorType " +
                "user_id=$userId ciphertext_fp=${Fingerprint.sha256HexOfUtf8(ciphertext)} " +
                "payload_size=${ciphertext.length} key_fp=$keyFingerprint count=$count"
            CrashLog.logError(msg, NotificationDecryptError(msg, e))
        }
    }

    private suspend fun callApiOnCurrentFeatureEnable(
        loadMoreKey: JsonElement?, userId: Int
    ): Result<GetNotificationsResult, NotificationPage> {
        // The key lookup runs before the enabled check, so it is requested even when the result
        // turns out to be EmptyResult.
        val key = getNotificationPathAndKey.execute()

        if (!currentUserProvider.isNotificationEnabled()) {
            return failure(EmptyResult)
        }

        if (key.isFailure) {
            return failure(GetKeyFail(key.failure!!))
        }

        val successKey = key.success!!
        val encryptedPrivateKey = successKey.encryptedPrivateKey
        val privateKey = notificationFileDecryptor.decryptKey(encryptedPrivateKey) ?: return failure(EmptyResult)
        val keyFingerprint = Fingerprint.sha256HexOfUtf8(privateKey)

        val messagesResult = api.getNotificationMessage2Suspend(
            userId = userId,
            loadMoreKey = loadMoreKey,
            decrypt = { payload ->
                runCatching {
                    // A throwing decrypt is caught, reported and turned into null for that
                    // payload, so one bad payload does not fail the whole request.
                    notificationFileDecryptor.decryptPayload(payload, privateKey)
                }.onFailure { e ->
                    reportDecryptError(e, userId, payload, keyFingerprint)
                }.getOrNull()
            },
            key = keyFingerprint,
        )

        return messagesResult.mapFailure { error ->
            when (error) {
                is ApiError.UnderMaintenance -> UnderMaintenance(error.message)
                else -> GetMessageFail(error)
            }
        }.flatMap { (nextKey, messages) ->
            success(NotificationPage(nextKey, messages))
        }
    }
}
