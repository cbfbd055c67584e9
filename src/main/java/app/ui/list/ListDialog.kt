/*
 * Keeps one list that its adapter shares: submitItems refills it, and a tap maps the adapter
 * position back into that list to find the action.
 */
package app.ui.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.dialog.popup.ListPopupDialog
import app.dialog.popup.PopupDialog
import app.donate.DonateMenuAction
import com.dorvoza.readawrite.R

/**
 * A popup list of menu actions whose rows can be replaced while it is open; a tap closes it and
 * reports the row's action.
 */
open class ListDialog(context: Context) : PopupDialog(context) {
    private val items = ArrayList<ListPopupDialog.ListItem<DonateMenuAction>>()
    private val adapter = ItemAdapter(R.layout.adapter_list_item, items)
    protected var onActionSelected: ((DonateMenuAction) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_popup_recycler_view)
        findViewById<RecyclerView>(R.id.rv_items)?.let {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            it.adapter = adapter
        }
        // The action is read after dismiss, from the list at the tapped position; while
        // onActionSelected is null, a tap only closes the dialog.
        adapter.setOnItemClickListener { position ->
            dismiss()
            onActionSelected?.invoke(items[position].value)
        }
    }

    fun submitItems(list: List<ListPopupDialog.ListItem<DonateMenuAction>>) {
        // The list is refilled in place because the adapter holds this same instance;
        // notifyDataSetChanged then redraws every row.
        items.clear()
        items.addAll(list)
        adapter.notifyDataSetChanged()
    }

    fun show(anchor: View) = showAtView(anchor)
}
