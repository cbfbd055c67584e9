/*
 * Implements DeviceIdProvider by pairing AES encryption with Base64 text and by passing device,
 * user and hash lookups to app utilities. Encrypt prepends key plus suffix to the input, encrypts
 * that string with the key and Base64-encodes the bytes. Decrypt reverses these steps and then
 * strips key plus suffix. Both run on Dispatchers.Default and return null when a codec or cipher
 * step throws.
 */
package app.notification

import app.utils.AesCrypto
import app.utils.Base64Codec
import app.utils.DeviceId
import com.dorvoza.readawrite.utils.AppPreferences
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationSecurityUtilsImpl : DeviceIdProvider {
    override suspend fun encrypt(
        cipher: String,
        key: String,
        suffix: String
    ): String? = withContext(Dispatchers.Default) {
        encryptText(cipher, key, suffix)
    }

    override suspend fun decrypt(
        cipher: String,
        key: String,
        suffix: String
    ): String? = withContext(Dispatchers.Default) {
        decryptText(cipher, key, suffix)
    }

    override fun getDeviceId(): String = DeviceId.instance.encDeviceUUID

    override fun getUserId(): String = DeviceId.instance.uuid.toString()

    override fun md5ToBytes(md5: String): ByteArray = AppPreferences.md5Bytes(md5)

    @Throws(IOException::class)
    override fun base64ToBytes(base64: String): ByteArray = Base64Codec.decode(base64)

    private fun encryptText(
        input: String,
        key: String,
        suffix: String
    ): String? {
        return try {
            // Example: with key "k", suffix "s" and input "hi", the string "kshi" is encrypted
            // under key "k".
            Base64Codec.encode(AesCrypto.encrypt(key + suffix + input, key))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun decryptText(
        input: String,
        key: String,
        suffix: String
    ): String? {
        val decipher = try {
            AesCrypto.decrypt(
                Base64Codec.decode(input),
                key
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Every occurrence of key plus suffix is removed, including any inside the original input,
        // and a failed decrypt yields null.
        return if (decipher != null) replaceAll(decipher, key + suffix, "") else null
    }

    /**
     * Replaces every occurrence of [target] in [text] with [replacement].
     */
    private fun replaceAll(
        text: String,
        target: String,
        replacement: String
    ): String {
        val buffer = StringBuffer()
        var start = 0
        while (true) {
            val index = text.indexOf(target, start)
            if (index < 0) {
                break
            }
            buffer.append(text.substring(start, index))
            buffer.append(replacement)
            // Searching resumes just past the matched target, so matches never overlap; for text
            // "aXbX", target "X" and replacement "", the result is "ab".
            start = target.length + index
        }
        return buffer.append(text.substring(start)).toString()
    }
}
