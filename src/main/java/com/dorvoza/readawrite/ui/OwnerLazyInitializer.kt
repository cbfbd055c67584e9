/*
 * Function that calls ownerProducer afresh on every invoke, caching nothing.
 */
package com.dorvoza.readawrite.ui

import androidx.lifecycle.ViewModelStoreOwner

class OwnerLazyInitializer<out T : ViewModelStoreOwner>(private val ownerProducer: () -> T) : () -> T {
    override fun invoke() = ownerProducer()
}
