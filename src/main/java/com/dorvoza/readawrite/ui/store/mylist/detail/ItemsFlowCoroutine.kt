/*
 * Feeds the view model's paged items into the fragment's item list adapter.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail

import kotlinx.coroutines.flow.collectLatest

/**
 * Items flow coroutine.
 */
internal suspend fun NewListDetailFragment.collectItems() {
    // collectLatest cancels the block still running for older data when newer data arrives.
    NewListDetailFragment.viewModelOf(this).pagingDataFlow.collectLatest { data ->
        itemListAdapter?.submitData(data)
    }
}
