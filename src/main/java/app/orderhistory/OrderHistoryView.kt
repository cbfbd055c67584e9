/*
 * Screen side of the order-history presenter: it renders rows, shows errors and binds the view
 * model.
 */
package app.orderhistory

import com.dorvoza.readawrite.ui.profile.orderhistory.OrderHistoryViewModel
import app.model3.ListItem2

interface OrderHistoryView {
    fun showOrders(orderHistoryAdapterItems: List<ListItem2>)
    fun showError()
    fun bindViewModel(viewModel: OrderHistoryViewModel?)
}
