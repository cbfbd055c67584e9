/*
 * Glide factory for ImageLoadRequest models: each build call returns a new EncryptedModelLoader,
 * and teardown does nothing because the factory keeps no state.
 */
package encryption

import app.items.ImageLoadRequest
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class EncryptedModelLoaderFactory : ModelLoaderFactory<ImageLoadRequest, InputStream> {
    override fun teardown() = Unit

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ImageLoadRequest, InputStream> {
        return EncryptedModelLoader()
    }
}
