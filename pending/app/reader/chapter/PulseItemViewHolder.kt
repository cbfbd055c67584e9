/*
 * Adjusts views once, when each view holder is created, rather than on every bind. The work
 * depends on the binding's concrete type. For the two frame image bindings, the typing-pulse view
 * gets an endless pulsing scale animation. For channel header bindings, a nested adapter resizes
 * each search-style row, and tablet layouts also get a resized cover image. Any other binding
 * passes through untouched.
 */
package app.reader.chapter

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.binding.ChannelHeaderBinding
import app.binding.FrameImageBinding
import app.binding.FrameRelativeImageBinding
import app.binding.StoreSearchItemBindingBase
import app.binding.adapters.BindingViewHolder
import app.binding.adapters.ItemRecyclerAdapter
import app.donate4.DonateEventGroup
import app.donate4.DonateItemRowGroup
import app.utils.DeviceId
import app.utils.UiHelper
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class PulseItemViewHolder(payload: Any?, lifecycleOwner: LifecycleOwner?) :
    ItemRecyclerAdapter(payload, lifecycleOwner) {

    /**
     * Each ofFloat holds a single value, so the animator runs from the view's current scale to
     * 1.2. With REVERSE and INFINITE repeats it grows for 310 ms, shrinks back for 310 ms, and
     * loops with no end.
     */
    private fun startPulseAnimation(view: View) {
        val animation = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("scaleX", 1.2f),
            PropertyValuesHolder.ofFloat("scaleY", 1.2f)
        )
        animation.duration = 310
        animation.interpolator = FastOutSlowInInterpolator()
        animation.repeatCount = ObjectAnimator.INFINITE
        animation.repeatMode = ObjectAnimator.REVERSE
        animation.start()
    }

    override fun onViewHolderCreated(binding: ViewDataBinding, viewHolder: BindingViewHolder) {
        if (binding is FrameImageBinding) {
            val view = binding.isTypingPulse
            startPulseAnimation(view)
        } else if (binding is FrameRelativeImageBinding) {
            val view = binding.isTypingPulse
            startPulseAnimation(view)
        } else if (binding is ChannelHeaderBinding) {
            // Row sizes come from DonateItemRowGroup for the row's own context. Each row keeps
            // only a right margin, so spacing falls between neighbours, and its badge icon is
            // narrowed to the inner width.
            val adapter = object : ItemRecyclerAdapter(payload) {
                override fun onViewHolderCreated(binding: ViewDataBinding, viewHolder: BindingViewHolder) {
                    (binding as? StoreSearchItemBindingBase)?.let { searchItemLayout ->
                        val params =
                            searchItemLayout.root.layoutParams as ViewGroup.MarginLayoutParams
                        val container = searchItemLayout.root.context
                        val rowSizes = DonateItemRowGroup.getLayoutSize(container)
                        params.width = rowSizes.width
                        params.height = rowSizes.height
                        params.setMargins(0, 0, rowSizes.margin, 0)
                        // Params are assigned back rather than only mutated, because assigning
                        // layoutParams is what asks the view to lay out again.
                        searchItemLayout.root.layoutParams = params
                        val badgeParams =
                            searchItemLayout.badgeIcon.layoutParams
                        badgeParams.width = rowSizes.innerWidth
                        searchItemLayout.badgeIcon.layoutParams = badgeParams
                    }
                }
            }
            binding.recyclerView.adapter = adapter
            val container = binding.root.context ?: DeviceId.getInstance().context
            // Cover image resizing happens only on tablet layouts; elsewhere the cover keeps the
            // size given by its layout.
            if (UiHelper.isTabletUi(container)) {
                val (width, height) = DonateEventGroup.getImageSize(container)
                val params = binding.coverImage.layoutParams
                params.width = width
                params.height = height
                binding.coverImage.layoutParams = params
            }
        }
    }
}
