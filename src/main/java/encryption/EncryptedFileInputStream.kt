/*
 * Decrypts a file or stream as it is read, using AES in CBC mode with PKCS5 padding. The file and
 * five-string constructors both end in the stream constructor; the five-string one first derives
 * the key with AesCipher.deriveKey.
 */
package encryption

import app.utils.AesCipher
import java.io.File
import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.SecretKeySpec

class EncryptedFileInputStream : CipherInputStream {
    constructor(file: File, optKey: String, userId: String, fileName: String, articleGuid: String, chapterGuid: String): this(file, AesCipher.deriveKey(optKey, userId, fileName, articleGuid, chapterGuid))
    constructor(file: File, key: ByteArray): this(file.inputStream(), key)

    constructor(inputStream : InputStream, key:ByteArray) : super(
        inputStream, Cipher.getInstance("AES/CBC/PKCS5Padding").also {
            // The cipher is set up before CipherInputStream receives it, so decryption starts at
            // the first byte read.
            it.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(key, "AES"),
                AesCipher.getIv()
            )
        }
    )
}
