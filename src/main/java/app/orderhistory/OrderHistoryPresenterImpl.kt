/*
 * Loads the user's orders page by page for a chosen day period and keeps them in items, which the
 * attached view shows either whole or filtered to purchased orders. attachView, pull-to-refresh,
 * reload and a changed period each restart at page 1. Reaching the loading row or tapping retry
 * asks for the next page. requestSeq tags each request so only the latest callbacks change state,
 * and loading blocks overlapping later-page requests. items holds order rows plus, at the end,
 * either the loading row, which signals that more pages exist, or the error row, which halts
 * paging.
 */
package app.orderhistory

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import app.callback3.ManagerLocator
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody
import com.dorvoza.readawrite.dataaccess.webservice.orderapi.UserSearchOrderData
import com.dorvoza.readawrite.ui.profile.orderhistory.OrderHistoryViewModel
import com.dorvoza.readawrite.ui.profile.orderhistory.TimePeriod
import app.model3.CoverSettingItem
import app.model3.ListItem2
import app.model3.TapToRetryItem
import orderhistory.OrderHistory
import orderhistory.OrderHistoryApi

class OrderHistoryPresenterImpl(
    private val orderHistoryManager: OrderHistoryApi = ManagerLocator.getOrderHistoryManager(),
    private val viewModel: OrderHistoryViewModel = OrderHistoryViewModel()
) : OrderHistoryPresenter {

    var view: OrderHistoryView? = null
        private set
    private var loading = false
    /**
     * Incremented on every sent request; each callback compares it with the value it captured.
     */
    private var requestSeq = 0
    private val allPeriodLabel: String = UiHelper.getString(R.string.str_all)
    val items: MutableList<ListItem2> = ArrayList()
    private val loadingItem: CoverSettingItem = CoverSettingItem()
    private val errorItem: TapToRetryItem = TapToRetryItem(true)
    /**
     * Has the form "<days> <label>". reloadFirstPage and loadNextPage strip the label and parse
     * the rest as an Int, so the prefix must stay a plain integer. It starts at 1.
     */
    private var currentPeriodKey = "1 $allPeriodLabel"
    private var currentPage = 1
    private var maxPage = 1
    private val filterItem = FilterToggleItem()

    init {
        // Flipping the toggle only re-renders the rows already loaded and makes no request: true
        // shows a filtered copy, false shows items itself.
        filterItem.showPurchasedOnly.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                val value = (observable as ObservableBoolean).get()
                if (value) {
                    view?.showOrders(buildFilteredItems())
                } else {
                    view?.showOrders(items)
                }
            }
        })
    }

    override fun retry() {
        view?.showError()
    }

    override fun setTimePeriod(chooseTimePeriod: TimePeriod) {
        viewModel.selectedPeriod.set(chooseTimePeriod)
        // The key is rebuilt from the stored period's days, so choosing a period with the same day
        // count returns without a request.
        val timePeriod = "${viewModel.selectedPeriod.get()?.days} $allPeriodLabel"
        if (timePeriod == currentPeriodKey) {
            return
        }
        currentPeriodKey = timePeriod
        reloadFirstPage()
    }

    override val timePeriod: TimePeriod?
        get() = viewModel.selectedPeriod.get()

    override fun onPullRefresh() {
        // Responses clear hasMore and a failure on an empty list sets showRetry, so both are reset
        // before asking again.
        viewModel.hasMore.set(true)
        viewModel.showRetry.set(false)
        reloadFirstPage()
    }

    override fun reload() {
        reloadFirstPage()
    }

    override fun attachView(view: OrderHistoryView) {
        this.view = view
        view.bindViewModel(viewModel)
        reloadFirstPage()
    }

    /**
     * The error row must go first, because loadNextPage returns early while it is in items.
     */
    override fun onRetryClick() {
        items.remove(errorItem)
        items.add(loadingItem)
        view?.showOrders(items)
        loadNextPage()
    }

    fun requestPage(days: Int, page: Int) {
        // Drops a later-page request while one is in flight or past the last known page; maxPage
        // starts at 1, so before any response only page 1 can load. A page 1 request supersedes
        // any in flight, whose response is then ignored.
        if ((loading && page != 1) || page > maxPage) {
            return
        }

        loading = true
        val seq = ++requestSeq
        orderHistoryManager.searchOrders(
            days, page,
            { totalCount, orderHistoryList ->
                if (seq == requestSeq) onOrdersLoaded(page, totalCount ?: 0, orderHistoryList)
            },
            { body -> if (seq == requestSeq) onOrdersLoadFailed(body) }
        )
    }

    private fun onOrdersLoaded(
        page: Int,
        totalCount: Int,
        orderHistoryList: List<OrderHistory>
    ) {
        viewModel.hasMore.set(false)
        loading = false

        items.remove(loadingItem)

        items.remove(errorItem)

        // Page 1 replaces every row, including rows left from an earlier period.
        if (page == 1) {
            items.clear()
        }

        items.addAll(orderHistoryList.toOrderHistoryItems())

        val itemsPerPage = 60
        // Integer division with 60 per page: a totalCount of 0 gives 1, 59 gives 1, 119 gives 2
        // and 120 gives 3.
        maxPage = (totalCount + itemsPerPage) / itemsPerPage

        currentPage = page

        // Only order rows are in items at this point, so this compares the loaded orders with the
        // server total; the trailing loading row is what onScrolledToEnd waits for.
        if (items.size < totalCount) {
            items.add(loadingItem)
        }

        if (items.isEmpty()) {
            viewModel.emptyState.visible.set(true)
        } else {
            viewModel.emptyState.visible.set(false)
        }

        view?.showOrders(if (filterItem.showPurchasedOnly.get()) buildFilteredItems() else items)
    }

    private fun onOrdersLoadFailed(body: ResponseBody<UserSearchOrderData>) {
        viewModel.hasMore.set(false)
        loading = false

        items.remove(loadingItem)

        // Status 13: nothing to show for this period, so show the empty state
        if (body.status.code == 13) {
            items.clear()
            viewModel.emptyState.visible.set(true)
        } else if (items.isNotEmpty()) {
            items.add(errorItem)
        } else {
            viewModel.showRetry.set(true)
        }

        view?.showOrders(if (filterItem.showPurchasedOnly.get()) buildFilteredItems() else items)
    }

    override fun onScrolledToEnd() {
        if (items.contains(loadingItem)) {
            loadNextPage()
        }
    }

    override fun onDestroyView() {
        view = null
    }

    fun reloadFirstPage() {
        currentPage = 1
        if (!viewModel.hasMore.get()) {
            viewModel.hasMore.set(true)
        }
        // Leaves only the day count, for example "30" from "30 <label>".
        val time = currentPeriodKey.replace(" $allPeriodLabel", "")
        requestPage(time.toInt(), currentPage)
    }

    fun loadNextPage() {
        // An error row blocks further paging until onRetryClick removes it.
        if (items.contains(errorItem)) {
            return
        }

        val time = currentPeriodKey.replace(" $allPeriodLabel", "")
        // currentPage advances only in onOrdersLoaded, so repeated calls before a response ask for
        // the same page, and requestPage drops them while loading.
        requestPage(time.toInt(), currentPage + 1)
    }

    // Keeps every non-order item and only the purchased orders.
    private fun buildFilteredItems(): List<ListItem2> {
        val result = ArrayList<ListItem2>()
        for (i in items) {
            // The loading and error rows are not orders, so they stay in the filtered list.
            val isOrder = i is OrderHistoryAdapterItem
            if (!isOrder || (isOrder && (i as OrderHistoryAdapterItem).isPurchased)) {
                result.add(i)
            }
        }
        return result
    }
}
