/*
 * A recycler adapter for the article detail screen that sets up each row's view once, when its
 * holder is created, based on the row's binding type. Inner lists stop taking part in nested
 * scrolling. The channel header gets its own RelatedItemAdapter that shares this adapter's
 * payload, and its cover is resized on tablets. Pager rows are wired to the first ReaderPageItem
 * in the adapter's items.
 */
package app.reader.detail

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.binding.BaseHorizontalListBinding
import app.binding.ChannelHeaderBinding
import app.binding.ContentPanelBinding2
import app.binding.PagerHeaderBinding
import app.binding.ViewPagerBinding
import app.binding.adapters.BindingViewHolder
import app.binding.adapters.ItemRecyclerAdapter
import app.donate4.DonateEventGroup
import app.reader.chapter.MangaPagerBinder
import app.reader.chapter.ReaderPageItem
import app.utils.DeviceId
import app.utils.UiHelper
import app.model3.ListItem2

class ChapterItemAdapter(
    payload: Any,
    private val spanCount: Int,
    lifecycleOwner: LifecycleOwner,
) : ItemRecyclerAdapter(payload, lifecycleOwner) {

    override fun createViewHolder(dataBinding: ViewDataBinding): BindingViewHolder {
        // Every holder gets the span count that this adapter was given.
        return ArticleItemViewHolder(dataBinding, spanCount)
    }

    override fun onViewHolderCreated(binding: ViewDataBinding, viewHolder: BindingViewHolder) {
        when (binding) {
            is ContentPanelBinding2 -> {
                binding.mRecyclerView.isNestedScrollingEnabled = false
            }

            is BaseHorizontalListBinding -> {
                binding.horizontalList.isNestedScrollingEnabled = false
            }

            is ChannelHeaderBinding -> {
                val adapter = RelatedItemAdapter(payload)
                binding.recyclerView.adapter = adapter
                // When the root view has no context, the device-wide context is used for the
                // tablet check and the image size.
                val context = binding.root.context ?: DeviceId.getInstance().context
                if (UiHelper.isTabletUi(context)) {
                    // The pair's first value becomes the cover width and its second the height.
                    val imageSize = DonateEventGroup.getImageSize(context!!)
                    val layoutParams = binding.coverImage.layoutParams
                    layoutParams.width = imageSize.first
                    layoutParams.height = imageSize.second
                    binding.coverImage.layoutParams = layoutParams
                }

            }

            is PagerHeaderBinding -> {
                // With no ReaderPageItem among the items, the method returns and leaves the pager
                // without setup.
                val item =
                    items.asSequence().filterIsInstance<ReaderPageItem>().firstOrNull()
                        ?: return
                MangaPagerBinder.setupMangaViewPager(binding, item, true, true, false)
            }

            is ViewPagerBinding -> {
                val item =
                    items.asSequence().filterIsInstance<ReaderPageItem>().firstOrNull()
                        ?: return
                // The only difference from the pager-header case is that this binding is set up
                // with the RTL variant.
                MangaPagerBinder.setupMangaRtlViewPager(binding, item, true, true, false)
            }
        }
    }

    fun getItem2(i: Int): ListItem2? {
        // Returns null for an index out of range instead of throwing.
        return itemList.getOrNull(i)
    }
}
