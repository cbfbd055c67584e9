/*
 * Starts the queue-side triggers in a scope the caller supplies. The only trigger launched here
 * runs resumeOnLaunch once, in its own coroutine, so start returns without waiting for it.
 */
package com.dorvoza.readawrite.business.articles.offline

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.utils.Logger2.logDebug
import app.utils.Logger2.logTagged

internal object OfflineDownloadQueueTriggers {

    private const val TAG = "OfflineDownloadQueueTriggers"

    /** triggers ของฝั่งคิว */
    fun start(
        scope: CoroutineScope,
        manager: OfflineDownloadQueueManager = OfflineDownloadQueueManager.getInstance()
    ) {
        // app launch → resume
        scope.launch {
            logTagged(TAG, "app launch — resumeOnLaunch")
            // runCatching stops an exception from resumeOnLaunch from failing the launched
            // coroutine; the exception is logged instead.
            runCatching { manager.resumeOnLaunch() }
                .onFailure { logDebug(TAG, "resumeOnLaunch failed: ${it.message}") }
        }
    }
}
