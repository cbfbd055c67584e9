/*
 * Builds a list popup with a disabled, unselectable header row carrying a null value above each
 * group's entries, and passes a picked entry on to the optional item state. The state also
 * receives the dialog before it is shown.
 */
package app.ui.popup

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import app.dialog.popup.ListPopupDialog
import app.publisher.model.ItemGroup
import app.publisher.trophy.TrophyEntry
import common.ItemState

/**
 * The trophy owners to pick from: each group's header, which can't be picked, above its entries.
 */
class TrophyPopupMenu(
    private val context: Context,
    private val groups: List<ItemGroup<TrophyEntry>>,
    private val state: ItemState<TrophyEntry>?,
    @LayoutRes private val itemLayoutId: Int,
) {
    fun show(anchor: View) {
        val dialog = ListPopupDialog.Builder<TrophyEntry?>(context).apply {
            groups.forEach { group ->
                addItem(ListPopupDialog.ListItem(null, group.header, enabled = false, selectable = false))
                group.items.forEach { addItem(ListPopupDialog.ListItem(it.entry, it.label)) }
            }
            setItemLayoutRes(itemLayoutId)
        }.build()
        dialog.setOnItemSelectedListener(object : ListPopupDialog.OnItemSelectedListener<TrophyEntry?> {
            override fun onItemSelected(position: Int, item: TrophyEntry?) {
                // Header rows carry null, so a report of one is dropped here; with no state, a
                // pick goes nowhere.
                item?.let { state?.onItemSelected(it) }
            }
        })
        state?.disposable = dialog
        dialog.showAtView(anchor)
    }
}
