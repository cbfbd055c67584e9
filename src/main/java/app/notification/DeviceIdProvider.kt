package app.notification

import java.io.IOException

/**
 * The device's identifiers and the notification text cipher, as the notification use cases call
 * them.
 */
interface DeviceIdProvider {
    suspend fun encrypt(cipher: String, key: String, suffix: String): String?

    suspend fun decrypt(cipher: String, key: String, suffix: String): String?

    fun getDeviceId(): String

    fun getUserId(): String

    fun md5ToBytes(md5: String): ByteArray

    @Throws(IOException::class)
    fun base64ToBytes(base64: String): ByteArray
}
