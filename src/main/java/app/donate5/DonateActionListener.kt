/*
 * Maps DonateCallback events onto an ItemActionListener: back opens purchase books, refresh opens
 * receive books, and a selected ProgressStep forwards its step as the new position.
 */
package app.donate5

import app.donate.callback.BookType
import app.details.ProgressStep
import listeners.ItemActionListener

class DonateActionListener(private val view: ItemActionListener) : DonateCallback {

    override fun onBack() {
        view.onItemClick(BookType.TYPE_PURCHASE)
    }

    override fun onItemSelected(viewModel: ProgressStep) {
        view.onPositionChanged(viewModel.step)
    }

    override fun onRefresh() {
        view.onItemClick(BookType.TYPE_RECEIVE)
    }
}
