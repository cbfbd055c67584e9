package app.utils

import java.io.IOException
import java.security.GeneralSecurityException
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The cipher of downloaded chapter and article contents (and of encrypted image tiles):
 * AES/CBC/PKCS5Padding, keyed by the download's opt key together with the names of what it opens,
 * with a fixed zero IV. The web service encrypts each content file it hands out this way.
 */
object AesCipher {

    /** The 256-bit key: SHA-256 of the five values joined in this order (null counts as empty). */
    @JvmStatic
    fun deriveKey(optKey: String?, userId: String?, fileName: String?, articleGuid: String?, chapterGuid: String?): ByteArray {
        val joined = listOf(optKey, userId, fileName, articleGuid, chapterGuid).joinToString("") { it.orEmpty() }
        return MessageDigest.getInstance("SHA-256").digest(joined.toByteArray(Charsets.UTF_8))
    }

    @JvmStatic
    fun getIv(): IvParameterSpec = IvParameterSpec(ByteArray(16))

    /** The content as UTF-8 text; bytes that do not decrypt under this key throw IOException. */
    @JvmStatic
    fun decryptContent(
        bytes: ByteArray,
        optKey: String?,
        userId: String?,
        fileName: String?,
        articleGuid: String?,
        chapterGuid: String?,
    ): String? {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(deriveKey(optKey, userId, fileName, articleGuid, chapterGuid), "AES"), getIv())
        val plain = try {
            cipher.doFinal(bytes)
        } catch (e: GeneralSecurityException) {
            throw IOException("content does not decrypt", e)
        }
        return String(plain, Charsets.UTF_8)
    }
}
