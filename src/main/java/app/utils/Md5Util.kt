package app.utils

import java.security.MessageDigest

/**
 * MD5 digests of texts (UTF-8), as hex or bytes; null when the digest can't be made.
 */
object Md5Util {
    @JvmStatic
    fun md5Bytes(input: String?): ByteArray? = input?.let {
        runCatching { MessageDigest.getInstance("MD5").digest(it.toByteArray(Charsets.UTF_8)) }.getOrNull()
    }

    @JvmStatic
    fun md5Hex(input: String?): String? = md5Bytes(input)?.joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
