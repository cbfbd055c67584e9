/*
 * Mirrors the item list adapter's load state into rows of the separate item adapter. When a
 * refresh starts, it strips cover setting rows and calls setLoading(false). A refresh error caused
 * by GenericPagingException appends a tap-to-retry row, and any refresh state that is not an error
 * removes those rows. Each edit copies the current items, changes the copy and resubmits it.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail

import com.dorvoza.readawrite.business.GenericPagingException
import kotlinx.coroutines.flow.collectLatest
import app.model3.CoverSettingItem
import app.model3.TapToRetryItem
import app.model3.TapToRetryType
import app.notification.ui.describeItem
import androidx.paging.LoadState

/**
 * Load state coroutine.
 */
internal suspend fun NewListDetailFragment.loadState() {
    // Nothing is collected while the adapter is null.
    itemListAdapter?.loadStateFlow?.let {
        it.collectLatest { state ->
            if (state.refresh is LoadState.Loading) {
                itemAdapter?.items?.toMutableList()?.apply {
                    removeIf { item ->
                        item is CoverSettingItem
                    }
                }?.let { items ->
                    itemAdapter?.submitItems(items)
                }

                setLoading(false)
            }

            val error = state.refresh as? LoadState.Error
            if (error != null) {
                // Other error types add no row and leave the existing rows in place.
                if (error.error is GenericPagingException) {
                    val failure = (error.error as GenericPagingException).genericWebServiceFailure
                    val item = TapToRetryItem(true, failure.describeItem(), TapToRetryType.NORMAL_ITEM)

                    itemAdapter?.items?.toMutableList()?.apply {
                        add(item)
                    }?.let { items ->
                        itemAdapter?.submitItems(items)
                    }
                }
            } else {
                // This includes Loading, so the retry row goes away as soon as a new refresh
                // starts.
                itemAdapter?.items?.toMutableList()?.apply {
                    removeIf { item -> item is TapToRetryItem }
                }?.let { items ->
                    itemAdapter?.submitItems(items)
                }
            }
        }
    }
}
