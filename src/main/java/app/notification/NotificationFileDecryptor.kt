/*
 * Converts notification keys and payloads between encrypted and plain form. Keys go through the
 * DeviceIdProvider together with the device id and the current user id. A payload is a base64 blob
 * split into IV and ciphertext, then decrypted with AES/CBC. Its key is derived from a given
 * private key with the salt appended.
 */
package app.notification

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Notification File Decryptor
 *
 * Handles decryption of encrypted notification files.
 */
class NotificationFileDecryptor(
    private val salt: String,
    private val utils: DeviceIdProvider,
    private val currentUserProvider: CurrentUserProvider,
) {

    /**
     * Decrypt notification key
     */
    suspend fun decryptKey(endpointKey: String?): String? {
        // Returns null before any crypto work when there is no user id or the key is null; the
        // user id is checked first.
        val currentUserId = currentUserProvider.getUserId() ?: return null
        val deviceId = utils.getUserId()

        return utils.decrypt(
            endpointKey ?: return null,
            deviceId,
            currentUserId,
        )
    }

    /**
     * Encrypt notification key
     */
    suspend fun encryptKey(endpointKey: String?): String? {
        val deviceId = utils.getUserId()
        // Unlike decryptKey, a missing user id does not stop encryption; an empty string is passed
        // instead.
        val currentUserId = currentUserProvider.getUserId() ?: ""

        return utils.encrypt(
            endpointKey ?: return null,
            deviceId,
            currentUserId,
        )
    }

    /**
     * Decrypt notification payload (IV + Ciphertext)
     */
    fun decryptPayload(
        base64: String,
        decryptedNotificationPrivateKey: String
    ): Pair<ByteArray, String> {
        // The first 16 bytes are the IV and the rest is ciphertext; a blob shorter than 16 bytes
        // makes the slice throw.
        val combinedBytes = utils.base64ToBytes(base64)

        val iv = combinedBytes.slice(0..15).toByteArray()
        val cipherText = combinedBytes.slice(16..combinedBytes.lastIndex).toByteArray()

        // The salt is appended, not prepended, before the bytes are derived.
        val secret = decryptedNotificationPrivateKey + salt
        val md5Key = utils.md5ToBytes(secret)
        val decrypted = decryptAes(md5Key, iv, cipherText)

        // Returns the IV alongside the plaintext, which is decoded as UTF-8.
        return iv to String(decrypted)
    }

    /**
     * Decrypt AES with IV
     */
    private fun decryptAes(
        key: ByteArray,
        iv: ByteArray,
        input: ByteArray,
    ): ByteArray {
        // A fresh Cipher is built per call, so no cipher state is shared between calls; doFinal
        // throws on bad padding, and init throws on an unsupported key length.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val keySpec = SecretKeySpec(key, "AES")
        val ivSpec = IvParameterSpec(iv)
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
        return cipher.doFinal(input)
    }
}
