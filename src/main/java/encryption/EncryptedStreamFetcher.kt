/*
 * Downloads an image with Glide's HttpUrlFetcher. When the checker marks the URL as encrypted, the
 * fetcher wraps the response in an AES/CBC decrypting stream before passing it to Glide. The inner
 * callback sits between the base fetcher and Glide's callback, so bytes are decrypted as Glide
 * reads them.
 */
package encryption

import app.items.ImageLoadRequest
import app.reader.chapter.EncryptedImageTileLoader
import app.utils.AesCipher
import com.bumptech.glide.Priority
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.HttpUrlFetcher
import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.SecretKeySpec

class EncryptedStreamFetcher(private val model: ImageLoadRequest) : HttpUrlFetcher(
    GlideUrl(model.url),2500,
) {

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream?>) {
        super.loadData(priority, object : DataFetcher.DataCallback<InputStream?> {
            override fun onDataReady(data: InputStream?) {
                // A null stream returns without calling the callback, so Glide receives neither
                // data nor a failure.
                if (data == null)
                    return
                if (!EncryptedImageTileLoader.checker.isEncrypted(model.url)) {
                    // For an unencrypted URL, the raw HTTP stream passes through unchanged.
                    callback.onDataReady(data)
                } else {
                    if (model.loader != null) {
                        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                        // The key is derived from the five loader fields, the same inputs
                        // EncryptedFileInputStream takes.
                        cipher.init(Cipher.DECRYPT_MODE,
                            SecretKeySpec(
                                AesCipher.deriveKey(model.loader.optKey, model.loader.userId, model.loader.fileName, model.loader.articleGuid, model.loader.chapterGuid), "AES"),
                            AesCipher.getIv())

                        val inputStream: InputStream = CipherInputStream(data, cipher)
                        callback.onDataReady(inputStream)
                    } else {
                        // Without loader data no key can be derived, so the load fails instead of
                        // passing ciphertext on as image data.
                        callback.onLoadFailed(IllegalStateException("No loader key data for encrypted image"))
                    }
                }
            }

            override fun onLoadFailed(e: Exception) {
                callback.onLoadFailed(e)
            }

        })

    }

}
