/*
 * Feeds the my-reading list through one items2 buffer that each setter clears, refills and submits
 * with a trailing row chosen by the setter: the footer, the error row, none or the header, except
 * when setItemsWithOptionalFooter bypasses the buffer.
 */
package app.myreading

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.binding.ReaderLayoutBinding
import app.binding.adapters.BindingViewHolder
import app.binding.adapters.ItemRecyclerAdapter
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.model3.TapToRetryType

class MyReadingListAdapter(lifecycleOwner: Any) : ItemRecyclerAdapter(lifecycleOwner) {
    private val headerItem = HeaderItem()
    private val footerItem = FooterItem()
    private val errorItem = TapToRetryItem(
        enabled = true,
        message = UiHelper.getString(R.string.offline_available_video_error),
        type = TapToRetryType.NORMAL_ITEM
    )
    private val items2: MutableList<ListItem2> = mutableListOf()

    /**
     * Only ReaderLayoutBinding rows are resized: the container gets half of the screen width left
     * after a 75dp margin. At 1080px wide and 3 px per dp the margin is 225px, so the width is
     * (1080 − 225) / 2 = 427 after truncation.
     */
    override fun onViewHolderCreated(binding: ViewDataBinding, viewHolder: BindingViewHolder) {
        super.onViewHolderCreated(binding, viewHolder)
        val layoutBinding = binding as? ReaderLayoutBinding ?: return
        val container = layoutBinding.container
        val context = container.context
        val margin = UiHelper.dpToPx(75f)
        val screenWidth = UiHelper.getScreenWidthPx(context)
        val realWidth = screenWidth - margin
        container.layoutParams.let {
            if (it is ConstraintLayout.LayoutParams) {
                // Half of the screen width without the 75dp margin
                it.width = (realWidth / 2).toInt()
            }
        }
    }

    fun setItems2(item: List<ListItem2>) {
        items2.clear()
        items2.addAll(item)
        items2.add(footerItem)
        submitItems(items2)
    }

    /**
     * The error row is one shared instance; its message is replaced before it is appended.
     */
    fun setItemsWithError(item: List<ListItem2>, errorMessage: String) {
        errorItem.message.set(errorMessage)
        items2.clear()
        items2.addAll(item)
        items2.add(errorItem)
        submitItems(items2)
    }

    /**
     * Shows the items already loaded again, with no row after them: a later page failed, so no
     * loading row asks for it again.
     */
    fun appendItems(item: List<ListItem2>) {
        items2.clear()
        items2.addAll(item)
        submitItems(items2)
    }

    /**
     * When shouldShowFooter is false the given list is submitted directly and items2 keeps its
     * previous contents.
     */
    fun setItemsWithOptionalFooter(item: List<ListItem2>, shouldShowFooter: Boolean) {
        if (shouldShowFooter) {
            items2.clear()
            items2.addAll(item)
            items2.add(headerItem)
            submitItems(items2)
        } else {
            submitItems(item)
        }
    }
}
