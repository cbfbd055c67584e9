package com.dorvoza.readawrite.business.articles.topchart

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Removes the in-flight entry for the key only while it still belongs to the given job.
internal suspend fun removeDedupedEntry(
    mutex: Mutex,
    from: MutableMap<String, Deferred<*>>,
    key: String,
    expected: Deferred<*>
) {
    // Lock guards the read and the remove together so no other registration slips between them.
    mutex.withLock {
        // Identity check stops a finished job from removing a newer job registered under the same
        // key.
        if (from[key] === expected) {
            from.remove(key)
        }
    }
}
