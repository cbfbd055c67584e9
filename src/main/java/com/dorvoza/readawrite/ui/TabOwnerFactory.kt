package com.dorvoza.readawrite.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model store of the lazily resolved owner.
 */
class TabOwnerFactory<T>(
    private val ownerLazy: Lazy<T>
) : () -> ViewModelStore where T : ViewModelStoreOwner {

    /**
     * First call forces ownerLazy, so the owner is resolved then, not at construction.
     */
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
