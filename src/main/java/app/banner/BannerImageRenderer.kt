/*
 * Extends the carousel's ImageLoader with a loadImage variant that also takes a caption view and a
 * Glide listener for the load outcome.
 */
package app.banner

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestListener
import cn.lightsky.infiniteindicator.ImageLoader

internal interface BannerImageRenderer : ImageLoader {
    fun loadImage(
        context: Context?,
        view: ImageView?,
        textView: TextView?,
        model: Any?,
        request: RequestListener<Drawable>
    )
}
