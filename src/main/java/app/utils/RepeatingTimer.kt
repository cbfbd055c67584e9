package app.utils

import android.os.Handler
import android.os.Looper

/**
 * Calls its listener's onTick on the main thread every [intervalMillis] while started.
 */
class RepeatingTimer(private val intervalMillis: Long, private var listener: TickListener?) {

    interface TickListener {
        fun onTick()
    }

    private val handler = Handler(Looper.getMainLooper())

    var isRunning: Boolean = false
        private set

    private val tick = object : Runnable {
        override fun run() {
            if (!isRunning) return
            listener?.onTick()
            if (isRunning) handler.postDelayed(this, intervalMillis)
        }
    }

    /** Starts ticking, the first tick one interval from now; a running timer is left as it is. */
    fun start() {
        if (isRunning) return
        isRunning = true
        handler.postDelayed(tick, intervalMillis)
    }

    fun stop() {
        isRunning = false
        handler.removeCallbacks(tick)
    }

    /** Stops the timer and lets go of the listener. */
    fun clearListener() {
        stop()
        listener = null
    }
}
