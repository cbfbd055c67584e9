/*
 * Glide model loader that maps an ImageLoadRequest to an InputStream, leaving download and
 * decryption to EncryptedStreamFetcher.
 */
package encryption

import app.items.ImageLoadRequest
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream

class EncryptedModelLoader  : ModelLoader<ImageLoadRequest, InputStream> {
    override fun buildLoadData(
        model: ImageLoadRequest,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? {
        // The cache key is the URL plus "enc", so "a.png" becomes "a.pngenc".
        val encKey = model.url + "enc"
        return ModelLoader.LoadData(ObjectKey(encKey), EncryptedStreamFetcher(model))
    }

    /**
     * Accepts every request; the fetcher decides per URL whether to decrypt.
     */
    override fun handles(model: ImageLoadRequest): Boolean {
        return true
    }
}
