/*
 * Invokes the function on every call and casts its result to ViewModelStoreOwner, throwing if it
 * is not one.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val provider: () -> Any) {
    fun getViewModelStoreOwner(): ViewModelStoreOwner {
        return provider() as ViewModelStoreOwner
    }

}
