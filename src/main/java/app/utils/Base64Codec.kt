package app.utils

import android.util.Base64

/**
 * Base64 text to and from bytes (the encrypted values the web service and the local records
 * carry).
 */
object Base64Codec {
    @JvmStatic
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)

    @JvmStatic
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
