/*
 * Shows the sort order choices in a list popup and forwards the chosen order to a
 * SortOptionPresenter. Call attach first to supply the context and the presenter, because showMenu
 * builds nothing without a context.
 */
package app.writecomment

import android.content.Context
import android.view.View
import app.dialog.popup.ListPopupDialog
import app.utils.SortOrder
import com.dorvoza.readawrite.R

class SortMenuPopup : SortMenuView {

    /**
     * Both fields stay null until attach is called. With no context, showMenu returns without
     * showing anything, and with no presenter a selection is dropped.
     */
    private var context: Context? = null
    private var presenter: SortOptionPresenter? = null

    override fun showMenu(anchor: View, menuList: List<ListPopupDialog.ListItem<SortOrder>>) {
        context?.let { context ->
            ListPopupDialog.Builder<SortOrder>(context).apply {
                addItems(menuList)
                setItemLayoutRes(R.layout.popup_menu_comment_view_holder)
                setWidth(0f)
            }.build().also {
                it.setOnItemSelectedListener(object : ListPopupDialog.OnItemSelectedListener<SortOrder> {
                    override fun onItemSelected(position: Int, selectedItem: SortOrder) {
                        // Each order is passed to the presenter unchanged.
                        when (selectedItem) {
                            SortOrder.DESCENDING -> presenter?.onSortSelected(SortOrder.DESCENDING)
                            SortOrder.ASCENDING -> presenter?.onSortSelected(SortOrder.ASCENDING)
                        }
                    }
                })
                it.setFixedWidth(-2)
                it.showAtView(anchor)
            }
        }
    }

    fun attach(presenter: SortOptionPresenter, context: Context?) {
        this.context = context
        this.presenter = presenter
    }
}
