/*
 * Checks every 500 ms on one background thread for processes the system lists as not responding.
 * When one has this app's uid, it captures the main thread's stack and sends a report. start
 * schedules checkTask, which gets the ActivityManager and passes it to reportAnrStates.
 * lastReportedState keeps the last stack sent, so an unchanged stack is not sent again.
 */
package app.anr

import app.core.ApplicationHolder
import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import app.reports.AnrReport
import app.reports.AnrSupport
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object AnrMonitor {
    private val uid = Process.myUid()
    private val executor = Executors.newSingleThreadScheduledExecutor()
    /**
     * Starts empty and is written only after a report is sent, so the first blocked stack is
     * always new.
     */
    private var lastReportedState = ""

    private val checkTask = Runnable { checkForAnr() }

    @JvmStatic
    fun start() {
        // Initial delay 0 runs the first check at once. The 500 ms delay counts from the end of
        // one check to the start of the next.
        executor.scheduleWithFixedDelay(checkTask, 0, 500, TimeUnit.MILLISECONDS)
    }

    @JvmStatic
    private fun checkForAnr() {
        // An exception escaping a task scheduled with fixed delay cancels every later run, so any
        // failure is swallowed to keep polling alive.
        try {
            val am = ApplicationHolder.application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            reportAnrStates(am)
        } catch (_: Exception) {
            // Ignore
        }
    }

    @JvmStatic
    fun reportAnrStates(activityManager: ActivityManager?) {
        if (activityManager == null) return
        val processErrorStateInfoList = activityManager.processesInErrorState ?: return
        for (info in processErrorStateInfoList) {
            // Only "not responding" states of this app's own process are reported
            if (info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && info.uid == uid) {
                val main = Looper.getMainLooper().thread
                val stackTrace = AnrSupport.describe(main)
                // Both tests must pass: the stack differs from the last one sent and AnrSupport
                // still sees the main thread as blocked.
                if (stackTrace != lastReportedState && AnrSupport.isBlocked(main)) {
                    lastReportedState = stackTrace
                    AnrReport.Factory.create(info.shortMsg, stackTrace).send()
                }
            }
        }
    }
}
