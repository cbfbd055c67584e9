package com.dorvoza.readawrite.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the given creation extras, falling back to the owner's defaults or to empty extras.
 */
class TabCreationExtras<T>(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<T>
) : () -> CreationExtras where T : ViewModelStoreOwner {

    /**
     * When extrasProducer is given, ownerLazy is never resolved. Otherwise the owner's default
     * extras are used if it has them, else Empty.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: ownerLazy.value.let { owner ->
            when (owner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> CreationExtras.Empty
            }
        }
    }
}
