package app.api

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.GlideModule
import app.items.ImageLoadRequest
import encryption.EncryptedModelLoaderFactory
import okhttp3.OkHttpClient
import java.io.InputStream

/**
 * The app's Glide setup (declared in the manifest): images come through an OkHttp client with the
 * headers and failure reporting of every client of the app's servers (HttpLibrary.GLIDE) and the
 * local web service setting, and encrypted chapter images load through EncryptedModelLoaderFactory.
 */
class ImageLoaderModule : GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) = Unit

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val client = OkHttpClient.Builder()
            .addCommonHeadersForCDN(HttpLibrary.GLIDE)
            .addLocalWebService()
            .build()
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
        registry.prepend(ImageLoadRequest::class.java, InputStream::class.java, EncryptedModelLoaderFactory())
    }
}
