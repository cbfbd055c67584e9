/*
 * Shows a paged, pull-to-refresh list of orders for a chosen time period, acting as the view that
 * a presenter drives. The presenter and the list adapter are created lazily on first use, and the
 * adapter is built from the presenter, so the presenter always exists first. onCreateView binds
 * the layout, wires refresh and end-of-list paging to the presenter, then attaches itself as the
 * view. The presenter calls back showOrders, showError and bindViewModel, and onDestroyView tells
 * it before the view goes away.
 */
package com.dorvoza.readawrite.ui.profile.orderhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.OrderHistoryBinding
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import app.binding.adapters.ResourceUtils
import app.model3.ListItem2
import com.dorvoza.readawrite.ui.view.listbottomsheet.ChapterActionListener
import app.orderhistory.ListBackgroundDecoration
import app.orderhistory.OrderHistoryPresenter
import app.orderhistory.OrderHistoryPresenterImpl
import app.orderhistory.OrderHistoryView
import app.orderhistory.TimePeriodSpinnerItem
import app.utils.InitialPadding
import app.utils.UiHelper
import app.utils.setInsetsListener

class OrderHistoryFragment : Fragment(), OrderHistoryView {
    private lateinit var binding: OrderHistoryBinding

    private val presenterLazy = lazy { createInteractor() }
    private val presenter by presenterLazy

    /**
     * Built on first access in onCreateView, when the fragment is attached and context is set, and
     * it takes the presenter, which forces that to be created first.
     */
    private val adapterLazy = lazy { TimePeriodSpinnerItem(context, presenter) }
    private val adapter by adapterLazy

    private fun createInteractor(): OrderHistoryPresenter = OrderHistoryPresenterImpl()

    private fun applyWindowInsets(view: View, insets: Insets, initialPadding: InitialPadding) {
        view.setPadding(
            initialPadding.left,
            initialPadding.top,
            initialPadding.right,
            initialPadding.bottom + insets.bottom,
        )
    }

    /**
     * The refresh spinner is cleared straight after reload is called, not when new data arrives.
     */
    private fun refreshData() {
        presenter.reload()
        binding.swipeRefresh.isRefreshing = false
    }

    override fun showOrders(items: List<ListItem2>) {
        adapter.submitItems(items)
    }

    /**
     * Opens a bottom sheet listing all seven periods, marking the presenter's current period as
     * selected, and passes the chosen one to presenter.setTimePeriod.
     */
    override fun showError() {
        ListBottomSheetDialog.newInstance(
            title = UiHelper.getString(R.string.order_ts_bottom_sheet_title),
            items = listOf(TimePeriod.ONE_DAY, TimePeriod.SEVEN_DAYS, TimePeriod.FIFTEEN_DAYS, TimePeriod.THIRTY_DAYS, TimePeriod.SIXTY_DAYS, TimePeriod.NINETY_DAYS, TimePeriod.YEAR)
                .map { period -> ListBottomSheetItemType.Choice(period, null, TimePeriod.getLabel(period), selected = presenter.timePeriod == period) }
            ,
            listener = object : ChapterActionListener<TimePeriod> {
                override fun onChoiceSelected(choice: TimePeriod) {
                    presenter.setTimePeriod(choice)
                }
            }
        )
            .show(childFragmentManager, "showTimePeriodDialog")
    }

    override fun bindViewModel(viewModel: OrderHistoryViewModel?) {
        binding.orderHistoryViewModel = viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_history, container, false)
        binding.recyclerView.setInsetsListener(::applyWindowInsets)
        binding.recyclerView.adapter = adapter

        binding.swipeRefresh.setOnRefreshListener { refreshData() }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                // Ask for the next page once the last item is on screen.
                if (adapter.itemCount - 1 == lastVisibleItemPosition) {
                    // With 20 items this fires once position 19 is the last visible one, and again
                    // on each further scroll event while it stays so. With an empty list itemCount
                    // - 1 is -1, which equals RecyclerView.NO_POSITION, so it fires then too.
                    presenter.onScrolledToEnd()
                }
            }
        })

        // The background decoration is added only when the theme attribute resolves to a drawable.
        val tintDrawable = ResourceUtils.getDrawableOfAttribute(R.attr.item_shadow)
        tintDrawable?.let { binding.recyclerView.addItemDecoration(ListBackgroundDecoration(it)) }
        binding.profile = presenter
        // Attaching comes last, after the adapter, listeners and binding are set, so presenter
        // callbacks find a ready view.
        presenter.attachView(this)

        return binding.root
    }

    override fun onDestroyView() {
        // The presenter is told before the fragment's own teardown runs.
        presenter.onDestroyView()
        super.onDestroyView()
    }
}
