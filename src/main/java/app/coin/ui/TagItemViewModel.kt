/*
 * A list row holding a group of tag children, shown through an observable visibility that stays
 * GONE until setChildren receives a non-empty list. Any two instances count as the same item.
 * Their contents match only when both child lists have the same size and each position holds
 * TagViewModels whose own areContentsSame agree.
 */
package app.coin.ui

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import app.model3.ListItem2
import app.utils.UiHelper

class TagItemViewModel(private val compact: Boolean = false,
                       val showDivider: Boolean = false,
                       val padding: Float = UiHelper.dpToPx(20f))
    : ListItem2 {
    val children = mutableListOf<ListItem2>()
    val visibility = ObservableInt(View.GONE)
    val selected = ObservableBoolean()

    override val layoutId: Int get() = if (compact) {
        R.layout.tag_item_compact
    } else {
        R.layout.tag_item_view
    }

    override fun areItemsTheSame(other: ListItem2): Boolean = other is TagItemViewModel

    override fun areContentsSame(other: ListItem2): Boolean {
        val thisSize = children.size
        // Two empty lists compare equal, while any child on either side that is a ListItem2 but
        // not a TagViewModel makes the result false, even when both lists are identical.
        return other is TagItemViewModel && thisSize == other.children.size && children.foldIndexed(true) { index, acc, model ->
            if (!acc) {
                return@foldIndexed false
            }
            if (model !is TagViewModel) {
                return@foldIndexed false
            }
            return@foldIndexed other.children.getOrNull(index)?.run {
                if (this !is TagViewModel) {
                    return@foldIndexed false
                }
                this.areContentsSame(model)
            } ?: false
        }
    }

    fun setChildren(viewModel: List<ListItem2>) {
        children.clear()
        children.addAll(viewModel)
        visibility.set(if (viewModel.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        })
    }
}
