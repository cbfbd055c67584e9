/*
 * Shows a reactions label for a list row, derived from a shared observable count. The label is set
 * once at construction and rebuilt by a callback each time the count changes, so the row stays
 * current without the item being replaced.
 */
package app.items

import com.dorvoza.readawrite.R
import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.utils.UiHelper
import app.model3.ItemBindingUtils
import app.model3.ListItem2

class ReactionItem(private val allReactionCount: ObservableInt) : ListItem2 {

    val label = ObservableField<String>()

    private fun buildLabel(): String {
        // Counts reactions beyond the first two, floored at zero: 5 gives 3 and the
        // reactions_count string, while 2 or fewer give see_reactions.
        val extra = (allReactionCount.get() - 2).takeIf { it > 0 } ?: 0
        return if (extra == 0) UiHelper.getString3(R.string.see_reactions)
        else UiHelper.getString2(R.string.reactions_count, extra)
    }

    init {
        label.set(buildLabel())
        allReactionCount.addOnPropertyChangedCallback(
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    val observableInt = (sender as ObservableInt)
                    label.set(buildLabel())
                }
            }
        )
    }

    override fun setSelected(isSelected: Boolean) = ItemBindingUtils.bindSelected(this, isSelected)

    override val layoutId = R.layout.row_reaction

    /**
     * Check contents are same or not.
     */
    override fun areContentsSame(item: ListItem2) =
        isReactionItem(item) && allReactionCount.get() == (item as ReactionItem).allReactionCount.get()

    /**
     * check if given item is same as this one
     */
    override fun areItemsTheSame(item: ListItem2) = isReactionItem(item)

    private fun isReactionItem(item: ListItem2) = item is ReactionItem

    /**
     * Receives a reaction event for an item together with a context.
     */
    interface ReactionCallback {
        fun onReaction(item: ReactionItem, context: Context)
    }
}
