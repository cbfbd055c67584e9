/*
 * Extends the draggable list adapter so that each bound row's image views are recorded, letting
 * clearImages cancel all their Glide loads in one call. onBindViewHolder lets the base class bind
 * first, then picks the views by the binding's type. The shared map collects them until
 * clearImages empties it.
 */
package app.chatnovel.create

import android.app.Activity
import android.view.View
import android.widget.ImageView
import app.binding.AbstractMultiFrameBinding
import app.binding.AbstractSectionBinding
import app.binding.ChatNovelBinding
import app.binding.CollageItemBinding
import app.binding.ComplexLayoutBinding
import app.binding.ImageFrameBinding
import app.binding.MultiFrameBinding
import app.binding.NavigationFrameBinding
import app.binding.OverlayItemBinding
import app.binding.PanelBinding
import app.binding.ReaderPanelBinding
import app.binding.ThreadItemBinding
import app.binding.ToolbarBaseBinding
import app.binding.adapters.BindingViewHolder
import app.binding.adapters.DraggableItemAdapter
import com.bumptech.glide.Glide

class ChatNovelImageRecycler(
    items: Any?,
    _onItemMove: (Int, Int) -> Unit,
    onItemSelected: ((View) -> Unit)? = null,
    onItemClick: ((View) -> Unit)? = null
) : DraggableItemAdapter(
    items,
    _onItemMove,
    onItemSelected,
    onItemClick
) {

    /**
     * Keyed by each view's hashCode, so a view bound many times is held once; the map only grows
     * between calls to clearImages.
     */
    private val imageViews: MutableMap<Int, ImageView> = mutableMapOf()

    private fun trackImageViews(vararg views: ImageView) {
        views.forEach {
            if (!imageViews.containsKey(it.hashCode())) {
                imageViews[it.hashCode()] = it
            }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        with(holder.binding) {
            // The first matching branch wins, and a binding of no listed type records nothing.
            when (this) {
                is MultiFrameBinding -> trackImageViews(statusView.content.contentImage)
                is ToolbarBaseBinding -> trackImageViews(toolbar.content.contentImage)
                is CollageItemBinding -> trackImageViews(collageView.profileImage, collageView.imageContent)
                is ChatNovelBinding -> trackImageViews(messageView.profileImage, messageView.imageContent)
                is NavigationFrameBinding -> trackImageViews(navigationBar.profileImage)
                is ComplexLayoutBinding -> trackImageViews(mInclude.profileImage)
                is AbstractMultiFrameBinding -> trackImageViews(progressButton.profileImage, progressButton.imageContent)
                is AbstractSectionBinding -> trackImageViews(indicator.profileImage, indicator.imageContent)
                is OverlayItemBinding -> trackImageViews(include.profileImage)
                is ThreadItemBinding -> trackImageViews(headerView.profileImage)
                is ReaderPanelBinding -> trackImageViews(sideMenu.profileImage, sideMenu.imageContent)
                is PanelBinding -> trackImageViews(includedPanel.profileImage, includedPanel.imageContent)
                is ImageFrameBinding -> trackImageViews(iconContainer.imageContent)
            }
        }
    }

    // Cancels Glide loads for tracked views, skipping those whose activity is already destroyed
    fun clearImages() {

        imageViews.values.forEach {
            val context = it.context
            // Glide throws when asked to work with a destroyed activity, so such views are passed
            // over; a view whose context is not an Activity is always cleared.
            if (context is Activity && context.isDestroyed) {
                return@forEach
            } else {
                Glide.with(it).clear(it)
            }
        }
        // The map is emptied even of the skipped views, so no view stays held and later binds
        // start a new set.
        imageViews.clear()
    }
}
