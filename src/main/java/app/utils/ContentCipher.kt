package app.utils

/**
 * Keeps a short secret (the app lock's pass code) as hex text of [AesCrypto]'s output, with the
 * user's name as the password.
 */
object ContentCipher {

    fun encryptToHex(text: String, password: String?): String =
        AesCrypto.encrypt(text, password.orEmpty()).joinToString("") { "%02x".format(it) }

    fun decodeData(hex: String, password: String?): String =
        AesCrypto.decrypt(AesCrypto.hexToBytes(hex), password.orEmpty())
}
