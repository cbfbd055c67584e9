/*
 * Exposes one process-wide TagSelectionCache, created lazily on first use and shared by every
 * storeCache() caller.
 */
package com.dorvoza.readawrite.ui.store

private val lazyCache = lazy { createCache() }

private val cache: TagSelectionCache get() = lazyCache.value

fun storeCache(): TagSelectionCache = cache

private fun createCache(): TagSelectionCache {
    return TagSelectionCache()
}
