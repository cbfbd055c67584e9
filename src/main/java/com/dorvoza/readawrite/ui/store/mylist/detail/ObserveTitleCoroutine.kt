/*
 * Watches the view model's cover state. On an error it sets the footer title, and on a loaded
 * state it copies the list's guid into the activity-wide SearchViewModel's searchText.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail

import androidx.lifecycle.ViewModelProvider
import app.publisher.search.SearchViewModel

/**
 * Observe title coroutine.
 */
internal suspend fun NewListDetailFragment.observeTitle() {
    NewListDetailFragment.viewModelOf(this).coverStateFlow.collect {
        // Update title
        if (it is ListDetailState.ErrorState) {
            binding?.footerInclude?.titleText?.setText(it.text)
        }
        if (it is ListDetailState.LoadedState) {
            // Nothing is published while the fragment has no activity.
            activity?.let { a ->
                ViewModelProvider(a).get(SearchViewModel::class.java).searchText.value = it.listInfo.listGuid
            }
        }
    }
}
