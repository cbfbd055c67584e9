/*
 * Presenter contract for the order-history screen: attach a view, reload, page on scroll, refresh,
 * retry, change the time period, and detach.
 */
package app.orderhistory

import app.binding.adapters.BasePresenter
import com.dorvoza.readawrite.ui.profile.orderhistory.TimePeriod

interface OrderHistoryPresenter : BasePresenter {
    abstract val timePeriod: TimePeriod?
    abstract fun onPullRefresh()
    abstract fun reload()
    abstract fun attachView(view: OrderHistoryView)
    abstract fun onScrolledToEnd()
    abstract fun onDestroyView()
    abstract fun setTimePeriod(chooseTimePeriod: TimePeriod)
    abstract override fun retry()
}
