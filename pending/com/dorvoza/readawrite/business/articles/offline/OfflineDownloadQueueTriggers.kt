package com.dorvoza.readawrite.business.articles.offline

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.logDebug
import logging.logTagged

internal object OfflineDownloadQueueTriggers {

    private const val TAG = "OfflineDownloadQueueTriggers"

    /** triggers ของฝั่งคิว */
    fun start(
        scope: CoroutineScope,
        manager: OfflineDownloadQueueManager = OfflineDownloadQueueManager.instance
    ) {
        // app launch → resume
        scope.launch {
            logTagged(TAG, "app launch — resumeOnLaunch")
            // Failures are logged and swallowed, so a failed resume never cancels the launching
            // scope.
            runCatching { manager.resumeOnLaunch() }
                .onFailure { logDebug(TAG, "resumeOnLaunch failed: ${it.message}") }
        }
    }
}
