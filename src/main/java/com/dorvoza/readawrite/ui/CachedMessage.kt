package com.dorvoza.readawrite.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A loading indicator that shows only when loading lasts longer than [delayMillis], so short loads
 * don't flicker. While paused it tells nothing; on resume it tells the state asked for meanwhile.
 */
class CachedMessage(
    private val scope: CoroutineScope,
    private val onNotifyStart: () -> Unit,
    private val onNotifyEnd: () -> Unit,
    private val delayMillis: Long = 500L,
) {
    private var isRequested = false
    private var isShown = false
    private var isPaused = false
    private var pendingJob: Job? = null

    /** Asks for the indicator; it shows once the delay has passed, unless hidden before. */
    fun show() {
        isRequested = true
        if (isPaused || isShown || pendingJob?.isActive == true) return
        pendingJob = scope.launch {
            delay(delayMillis)
            if (isRequested && !isPaused && !isShown) {
                isShown = true
                onNotifyStart()
            }
        }
    }

    /** Takes the indicator away, or keeps a pending one from showing. */
    fun hide() {
        isRequested = false
        pendingJob?.cancel()
        pendingJob = null
        if (isShown && !isPaused) {
            isShown = false
            onNotifyEnd()
        }
    }

    fun start() = show()

    fun stop() = hide()

    fun pause() {
        isPaused = true
        pendingJob?.cancel()
        pendingJob = null
    }

    fun resume() {
        isPaused = false
        if (isRequested) show() else hide()
    }
}
