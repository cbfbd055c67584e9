package app.notification

import java.security.MessageDigest

object Fingerprint {
    fun sha256HexOfUtf8(value: String): String = sha256Hex(value.toByteArray(Charsets.UTF_8))

    // Hex of the first 8 bytes of the SHA-256 digest.
    fun sha256Hex(value: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(value)
            .take(8)
            .joinToString("") { b -> String.format("%02x", b) }
}
