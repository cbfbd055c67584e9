/*
 * Holds callbacks and, on resume, runs them in order on a Handler of the given looper, defaulting
 * to the calling thread's or the main looper. Calling pause stops the run between callbacks.
 */
package com.dorvoza.readawrite.ui

import android.os.Handler
import android.os.Looper

class PendingCallbackQueue(looper: Looper = Looper.myLooper() ?: Looper.getMainLooper(), running: Boolean = false) {
    private val handler = Handler(looper)
    private val pendingCallbacks = mutableListOf<() -> Unit>()

    private var isRunning = running

    fun pause() {
        if (!isRunning) return
        isRunning = false
    }

    fun resume() {
        if (isRunning) return
        isRunning = true
        handler.post {
            synchronized(this) {
                val executed = mutableListOf<() -> Unit>()
                for (callback in pendingCallbacks) {
                    if (!isRunning) break
                    callback()
                    executed.add(callback)
                }
                // Only callbacks that ran are removed; those skipped by a pause wait for the next
                // resume.
                pendingCallbacks.removeAll(executed)
            }
        }
    }
}
