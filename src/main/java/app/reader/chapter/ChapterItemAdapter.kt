/*
 * Binds the chapter reader's list items, creating ReaderItemViewHolder holders and adjusting
 * specific bindings as soon as they are created. Each new binding is handled by type: a channel
 * header gets a nested horizontal adapter and, on tablets, a resized cover image; a pager header
 * or view pager binding is set up with the first ReaderPageItem in the adapter's items. A private
 * nested adapter sizes each search item card from DonateItemRowGroup's layout values.
 */
package app.reader.chapter

import android.app.Activity
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.binding.ChannelHeaderBinding
import app.binding.PagerHeaderBinding
import app.binding.StoreSearchItemBindingBase
import app.binding.ViewPagerBinding
import app.binding.adapters.BindingViewHolder
import app.binding.adapters.ItemRecyclerAdapter
import app.donate4.DonateEventGroup
import app.donate4.DonateItemRowGroup
import app.model3.ListItem2
import app.utils.DeviceId
import app.utils.UiHelper
import reader.chapter.presenter.ChapterReaderView

open class ChapterItemAdapter(
    private var chapterItems: List<ListItem2>,
    presenter: ChapterReaderView,
    private var activity: Activity,
    private var callback: ChapterReaderContract,
    private val layoutMode: Int,
    lifecycleOwner: LifecycleOwner?
) : ItemRecyclerAdapter(presenter, lifecycleOwner) {

    override fun createViewHolder(dataBinding: ViewDataBinding): BindingViewHolder {
        return ReaderItemViewHolder(dataBinding, activity, callback, this, layoutMode)
    }

    override fun onViewHolderCreated(binding: ViewDataBinding, viewHolder: BindingViewHolder) {
        if (binding is ChannelHeaderBinding) {
            // The nested adapter shares this adapter's payload, so its rows report to the same
            // receiver as the outer list.
            val adapter = NestedItemAdapter(payload)
            binding.recyclerView.adapter = adapter
            // Falls back to a global context when the root view has none; if both are null, the !!
            // below throws.
            val context = binding.root.context ?: DeviceId.getInstance().context
            if (UiHelper.isTabletUi(context)) {
                val (width, height) = DonateEventGroup.getImageSize(context!!)
                binding.coverImage.updateLayoutParams {
                    this.width = width
                    this.height = height
                }
            }
        } else{
            if (binding is PagerHeaderBinding) {
                // Takes the first ReaderPageItem among the current items; if there is none, the
                // binding is left unset and the method returns.
                val imp = getItems().asSequence()
                    .filter { it is ReaderPageItem }
                    .firstOrNull() as? ReaderPageItem
                    ?: return
                binding.setupMangaViewPager(
                    imp,
                    false, callback.isTtsSupported()
                )
            } else if (binding is ViewPagerBinding) {
                val imp = getItems().asSequence()
                    .filter { it is ReaderPageItem }
                    .firstOrNull() as? ReaderPageItem
                    ?: return
                binding.setupMangaRtlViewPager(
                    imp,
                    false, callback.isTtsSupported()
                )
            }
        }
    }

    /**
     * Returns the list given to the constructor, which may differ from what getItems() currently
     * holds.
     */
    fun getChapterItems(): List<ListItem2> {
        return chapterItems
    }

    private class NestedItemAdapter(payload: Any?) : ItemRecyclerAdapter(payload) {

        override fun onViewHolderCreated(binding: ViewDataBinding, viewHolder: BindingViewHolder) {
            if (binding is StoreSearchItemBindingBase) {

                // init layout
                val lp = (binding.root.layoutParams as ViewGroup.MarginLayoutParams)
                val layoutSize = DonateItemRowGroup.getLayoutSize(binding.root.context)

                lp.width = layoutSize.width
                lp.height = layoutSize.height
                lp.setMargins(0, 0, layoutSize.margin, 0)
                // Assigning the mutated params back is what makes the view request a new layout
                // with the new size and margin.
                binding.root.layoutParams = lp

                binding.badgeIcon.updateLayoutParams {
                    width = layoutSize.innerWidth
                }
            }
        }
    }
}
