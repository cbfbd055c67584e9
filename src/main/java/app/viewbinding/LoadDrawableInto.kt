package app.viewbinding

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.target.Target
import imageloader.ArticleDetailState
import imageloader.ImageLoaders

/**
 * Loads [url] at its own size and sets the drawable into [target] once it arrives.
 */
fun Fragment.loadDrawableInto(target: ObservableField<Drawable>, url: String?) {
    ImageLoaders.getLoaderForFragment(this)
        .loadUrl(url)
        .fetchDrawable(object : ArticleDetailState(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            override fun onDrawableLoaded(drawable: Drawable) {
                target.set(drawable)
            }
        })
}
