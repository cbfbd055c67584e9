package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

import android.os.Bundle
import app.notification.Fingerprint
import app.utils.CrashLog
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.reflect.TypeToken
import com.dorvoza.android.lib.gsonx.GsonX
import com.dorvoza.readawrite.business.notificationnew.NotificationDecryptError

class NotificationDataModelMapper {
    fun createFromRemoteMessage(remoteMessage: RemoteMessage): NotificationMessageData {
        return NotificationMessageData.createFromMap(remoteMessage.data)
    }

    fun createFromBundle(bundle: Bundle): NotificationMessageData {
        val dataMap = mutableMapOf<String, String>()
        // Only string values are kept; keys holding other types are skipped because getString
        // returns null for them.
        bundle.keySet().forEach { key ->
            bundle.getString(key)?.let {
                dataMap[key] = it
            }
        }
        return NotificationMessageData.createFromMap(dataMap)
    }

    /**
     * Builds a list of [NotificationMessageData] from the raw API items plus the caller's decryptor.
     *
     * Items whose decryptor result is null are dropped. Items whose decrypted payload fails GSON
     * parsing are dropped and logged via [CrashLog]; diagnostic breadcrumbs use a fingerprint of
     * the ciphertext rather than its raw value.
     *
     * @param userIdNumber optional caller-provided user id to include in diagnostics.
     * @param key optional caller-provided value logged as key_fp in diagnostics.
     */
    fun createFromApiData(
        decryptor: (cipherText: String) -> Pair<ByteArray, String>?,
        items: List<UserGetNotiDataItem>,
        userIdNumber: Int? = null,
        key: String? = null,
    ): List<NotificationMessageData> {
        // A sequence keeps filtering, decryption and parsing per item, so one failure never stops
        // the rest.
        return items.asSequence()
            .filter { it.noti_id != null && it.noti_message != null }
            .mapNotNull {
                // Safe after the filter above, which drops items without an id or message.
                val cipherText = it.noti_message!!
                // A null from the decryptor drops the item silently with no log entry; only parse
                // failures are logged.
                decryptor(cipherText)?.let { (bytes, json) ->
                    runCatching {
                        // Gson returns an untyped map here; the cast is unchecked, so nested
                        // values keep whatever types Gson produced.
                        @Suppress("UNCHECKED_CAST")
                        (GsonX.fromJson(json, object : TypeToken<Map<String, Any>>() {}.type) as Map<String, Any>)
                            .toMutableMap()
                    }.fold(
                        onSuccess = { map ->
                            map["id"] = it.noti_id!!
                            NotificationMessageData.createFromMap(
                                map.toMap(),
                                it.is_opened,
                                bytes to json,
                            )
                        },
                        onFailure = { err ->
                            val errClass = err.javaClass.simpleName
                            val notiId = it.noti_id
                            val ivKeyTagCipherFp = Fingerprint.sha256HexOfUtf8(cipherText)
                            val cipherLen = cipherText.length
                            val keyFp = key ?: "?"
                            val msg = "noti_decrypt layer=GSON error=$errClass noti_id=$notiId user_id=${userIdNumber ?: "?"}" +
                                " ciphertext_fp=$ivKeyTagCipherFp payload_size=$cipherLen key_fp=$keyFp"
                            CrashLog.logError(msg, NotificationDecryptError(msg, err))
                            null
                        },
                    )
                }
            }
            .toList()
    }

}
