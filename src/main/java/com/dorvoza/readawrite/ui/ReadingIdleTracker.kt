/*
 * Idle timer for reading. Each interaction cancels the pending timer, calls onWakeUp if a timeout
 * had fired, and starts a new timer. That timer sets idle and calls onTimeout after timeoutMillis,
 * 15 minutes by default.
 */
package com.dorvoza.readawrite.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReadingIdleTracker(
    private val scope: CoroutineScope,
    private val timeoutMillis: Long = 15 * 60 * 1000L,
    private val onTimeout: () -> Unit,
    private val onWakeUp: () -> Unit
) {
    private var idleJob: Job? = null
    private var isIdle = false

    fun onUserInteraction() {
        idleJob?.cancel()

        if (isIdle) {
            isIdle = false
            onWakeUp()
        }

        idleJob = scope.launch {
            delay(timeoutMillis)
            isIdle = true
            onTimeout()
        }
    }

    fun cancelIdleTimer() {
        // isIdle is left as is, so an interaction after an earlier timeout still calls onWakeUp.
        idleJob?.cancel()
    }
}
