package app.api

import android.content.Context
import app.utils.CrashLog
import com.dorvoza.readawrite.MyApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.IOException

object CdnFailureTelemetry {

    private val httpLimiter = BurstLimiter()
    private val networkLimiter = BurstLimiter()

    /**
     * Drains the suppressed counts of both limiters and logs them as one summary, if any.
     */
    private fun reportBurstSummary() {
        // Network counts come first in the summary, then HTTP.
        val networkSummary = networkLimiter.drainSummary()?.let { "network=[$it]" }
        val httpSummary = httpLimiter.drainSummary()?.let { "http=[$it]" }
        val body = listOfNotNull(networkSummary, httpSummary).joinToString(" ")
        // With nothing suppressed in either limiter, no summary is logged at all.
        if (body.isEmpty()) return
        // The IOException only gives CrashLog an error carrying the same text; it is never thrown.
        CrashLog.logError("CDN burst summary | $body", IOException("CDN burst summary $body"))
    }

    /**
     * Records an HTTP failure of the given kind.
     * Returns a suffix string (e.g. "" or " | suppressed=N ...") if it may be logged, null if suppressed.
     */
    fun tryRecordHttp(kind: String): String? {
        return httpLimiter.tryRecord(kind)
    }

    /**
     * Records a network failure of the given kind.
     * Returns a suffix string (e.g. "" or " | suppressed=N ...") if it may be logged, null if suppressed.
     */
    fun tryRecordNetwork(kind: String): String? {
        return networkLimiter.tryRecord(kind)
    }

    /**
     * Starts the telemetry collector.
     * Collects [isActivityActiveFlow] in [scope] and reports a burst summary whenever it emits false.
     */
    fun start(
        appContext: Context,
        scope: CoroutineScope,
        isActivityActiveFlow: StateFlow<Boolean> =
            (appContext.applicationContext as MyApplication).isActivityActiveFlow
    ) {
        // Only false triggers a report; true emissions are ignored.
        val activityFlagCollector = object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                when (value) {
                    true -> Unit
                    else -> reportBurstSummary()
                }
            }
        }

        // A StateFlow replays its current value, so an initial false reports at once. The
        // collection never completes and lasts until scope is cancelled; each start call adds
        // another collector.
        scope.launch {
            isActivityActiveFlow.collect(activityFlagCollector)
        }
    }
}
