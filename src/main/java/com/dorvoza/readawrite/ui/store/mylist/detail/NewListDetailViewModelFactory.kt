package com.dorvoza.readawrite.ui.store.mylist.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the list detail screen's view model for one list guid.
 */
class NewListDetailViewModelFactory(private val listGuid: String?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = NewListDetailViewModel(listGuid) as T
}
