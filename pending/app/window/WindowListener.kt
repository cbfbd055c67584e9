/*
 * Callback contract for window added and window updated events, with a no-op object for callers
 * that need a listener but ignore both.
 */
package app.window

import app.windowcounter.WindowCounter

interface WindowListener {
    fun onWindowAdded(windowCounter: WindowCounter)
    fun onWindowUpdated(type: Int, windowCounter: WindowCounter, updatedAt: Long)

    object NoOpWindowListener : WindowListener {
        override fun onWindowAdded(windowCounter: WindowCounter) {}

        override fun onWindowUpdated(type: Int, windowCounter: WindowCounter, updatedAt: Long) {}
    }
}
