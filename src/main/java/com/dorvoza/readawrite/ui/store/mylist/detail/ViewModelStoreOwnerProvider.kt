/*
 * Returns the ViewModelStore of the Lazy's value; that value must be a non-null
 * ViewModelStoreOwner, or the cast throws.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val lazy: Lazy<Any?>) {
    fun getViewModelStore(): ViewModelStore {
        return (lazy.value as ViewModelStoreOwner).viewModelStore
    }
}
