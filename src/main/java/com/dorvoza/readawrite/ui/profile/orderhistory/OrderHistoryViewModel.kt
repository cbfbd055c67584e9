/*
 * Holds the observable state an order history layout binds to: loading, retry and more-pages
 * flags, the selected period starting at one day, an empty-state message and a retry item.
 */
package com.dorvoza.readawrite.ui.profile.orderhistory

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.dorvoza.readawrite.R
import app.binding.adapters.EmptyStateViewModel
import app.model3.ListItem
import app.model3.TapToRetryItem
import app.utils.UiHelper

class OrderHistoryViewModel {

    val emptyState = EmptyStateViewModel(message = UiHelper.getString(R.string.order_empty_box))

    val showLoading = ObservableBoolean(true)
    val selectedPeriod = ObservableField<TimePeriod>(TimePeriod.ONE_DAY)
    val hasMore = ObservableBoolean(true)
    val showRetry = ObservableBoolean(false)
    private val items = arrayListOf<ListItem>()
    val loadingState = TapToRetryItem(enabled = true, message = null)

    /**
     * Delegates to TimePeriod.getLabel so that bindings can get a label through the view model.
     */
    fun getPeriodLabel(timePeriod: TimePeriod): String {
        return TimePeriod.getLabel(timePeriod)
    }
}
