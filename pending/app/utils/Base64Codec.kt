package app.utils

import android.util.Base64

/** Base64 text of bytes and back (no line breaks), as the notification and VIP date ciphers exchange them. */
object Base64Codec {
    @JvmStatic
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    @JvmStatic
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)
}
