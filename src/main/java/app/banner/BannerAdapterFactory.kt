/*
 * Binds banner pages for the infinite indicator carousel. bindView either reuses a recycled view,
 * whose tag holds its BindingViewHolder, or inflates a fresh data-binding layout and stores the
 * holder in that tag. It then attaches the click handler and asks the image loader to fill the
 * image. When the loader is a BannerImageRenderer, an ImageLoadListener is passed so that Glide's
 * outcome toggles visibility. The content layout is shown first and hidden once the image arrives,
 * and the image itself is hidden if loading fails.
 */
package app.banner

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import cn.lightsky.infiniteindicator.ImageLoader
import cn.lightsky.infiniteindicator.OnPageClickListener
import cn.lightsky.infiniteindicator.Page
import cn.lightsky.infiniteindicator.ViewBinder
import app.binding.ItemFooterBinding

internal class BannerAdapterFactory : ViewBinder {

    override fun bindView(
        context: Context?,
        position: Int,
        item: Page?,
        imageRenderer: ImageLoader?,
        listener: OnPageClickListener?,
        view: View?,
        parent: ViewGroup?
    ): View {
        // Page data that is not a BannerItem leaves bannerItem null; the view is still bound, and
        // the loaders receive the raw data.
        val bannerItem = item?.data as? BannerItem
        var viewHolder: BindingHolder.BindingViewHolder?
        val newView: View
        var binding: ItemFooterBinding?
        when {
            view != null -> {
                newView = view
                // If a recycled view carries no BindingViewHolder tag, binding stays null and the
                // view is returned without click or image setup.
                viewHolder = newView.getTag() as? BindingHolder.BindingViewHolder
                if (bannerItem != null && viewHolder != null) {
                    viewHolder.binding.viewModel = bannerItem
                }
                binding = viewHolder?.binding
            }
            else -> {
                val layoutInflater1 = LayoutInflater.from(context)
                val inflater =
                    DataBindingUtil.inflate<ItemFooterBinding>(
                        layoutInflater1,
                        com.dorvoza.readawrite.R.layout.simple_slider_view,
                        null,
                        false
                    )!!
                // New inflation requires the context to be a FragmentActivity; any other context
                // throws ClassCastException at this cast.
                inflater.lifecycleOwner = context as FragmentActivity
                viewHolder = BindingHolder.BindingViewHolder(inflater)
                newView = viewHolder.binding.root
                if (bannerItem != null) {
                    viewHolder.binding.viewModel = bannerItem
                }
                // Storing the holder in the tag is what lets the reuse branch above find the
                // binding on later calls.
                newView.setTag(viewHolder)
                binding = inflater
            }
        }

        val image = binding?.iconImage
        val contentView = binding?.contentLayout
        val title = binding?.titleText
        if (image != null) {
            if (listener != null) {
                image.setOnClickListener { onItemClick(listener, position, item, it) }
            }
            // This is set back to visible on every bind because ImageLoadListener hides it after a
            // successful load, and a recycled view may still carry that state.
            contentView?.visibility = View.VISIBLE

            if (imageRenderer is BannerImageRenderer) {
                imageRenderer.loadImage(
                    context,
                    image,
                    title,
                    item?.data,
                    ImageLoadListener(image, contentView)
                )
            } else {
                imageRenderer?.load(context, image, item?.data)
            }
        }

        return newView
    }

    /**
     * The clicked view is ignored; only the position and page are forwarded.
     */
    private fun onItemClick(listener: OnPageClickListener, position: Int, item: Page?, view: View) {
        listener.onPageItemClick(position, item)
    }

    /**
     * Both callbacks return false, so Glide still applies the result or the error to the target as
     * usual.
     */
    private class ImageLoadListener(
        private val view: ImageView?,
        private val view1: View?
    ) : RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            view?.visibility = View.GONE
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            (view1 as RelativeLayout?)?.visibility = View.GONE
            return false
        }
    }
}
