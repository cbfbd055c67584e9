/*
 * Loads banner images with rounded corners and applies the global color filter from ResourceUtils
 * when one is set. load goes through the app's ImageLoaders wrapper with no callback. loadImage
 * uses Glide directly, also fills the caption, and reports the outcome to the given
 * RequestListener.
 */
package app.banner

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.R
import app.utils.UiHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import imageloader.ImageLoaders

internal class BannerImageLoader() : BannerImageRenderer {

    override fun load(context: Context?, view: ImageView?, data: Any?) {
        // Anything other than a BannerItem is silently skipped.
        val item = data as? BannerItem ?: return
        if (ResourceUtils.getColorFilter() != null) {
            view!!.setColorFilter(ResourceUtils.getColorFilter())
        }
        ImageLoaders.getLoader(context)
            .loadUrl(item.imageUrl)
            .setRoundedRadius(UiHelper.getResourceDimension(R.dimen.global_cornerRadius_normal).toInt())
            .display(view)
    }


    override fun loadImage(
        context: Context?,
        view: ImageView?,
        textView: TextView?,
        model: Any?,
        request: RequestListener<Drawable>
    ) {
        val item = model as? BannerItem ?: return
        // Returns without loading when the view or context is missing, so the listener gets no
        // callback in that case.
        if (view == null || context == null) return
        if (ResourceUtils.getColorFilter() != null) {
            view.setColorFilter(ResourceUtils.getColorFilter())
        }
        textView?.text = item.campaignName
        val radius = UiHelper.getResourceDimension(R.dimen.global_cornerRadius_normal).toInt()
        val options = RequestOptions()
            .centerCrop()
            .transform(RoundedCorners(radius))
        Glide.with(context)
            .load(item.imageUrl)
            .apply(options)
            .listener(request)
            .into(view)
    }
}
