/*
 * Supplies CreationExtras for building a ViewModel, reading the owner only through the Lazy when
 * needed.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the given producer's extras, else the owner's defaults, else empty extras.
class NewListDetailFragmentExtrasProducer(
    private val producer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null producer is used without touching ownerLazy. If the owner is not a
        // HasDefaultViewModelProviderFactory, the safe cast gives null and Empty is returned.
        return producer?.invoke() ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
