package app.api

import android.os.SystemClock

/**
 * A lightweight rate limiter that suppresses repeated log emissions
 * for the same failure kind within a fixed 10 second window.
 *
 * - On the first occurrence of a kind, or the first one after its window has passed, the log is
 *   allowed and the caller receives an empty suffix, or a " | suppressed=..." suffix when earlier
 *   occurrences were suppressed.
 * - Subsequent occurrences within the same open window are suppressed; the caller receives null.
 * - [drainSummary] returns the pending suppressed counts per kind and resets them.
 */
class BurstLimiter {

    companion object {}

    private class KindState(var windowStart: Long) {
        var count: Int = 0
        var lastSeen: Long = 0L
    }

    private val kindStates = LinkedHashMap<String, KindState>()

    @Synchronized
    fun tryRecord(kind: String): String? {
        val now = SystemClock.elapsedRealtime()
        val st = kindStates[kind]
        return if (st == null) {
            kindStates[kind] = KindState(now)
            ""
        } else if (now - st.windowStart > 10_000L) {
            val prior = st.count
            // Whole seconds since the last suppressed hit; e.g. 12,500 ms elapsed gives 12.
            val sinceLast = (now - st.lastSeen) / 1000
            st.windowStart = now
            st.count = 0
            st.lastSeen = 0L
            if (prior == 0) "" else " | suppressed=$prior (last ${sinceLast}s ago)"
        } else {
            // The first call of a window only opens it; this counts later calls that were held
            // back.
            st.count += 1
            st.lastSeen = now
            null
        }
    }

    @Synchronized
    fun drainSummary(): String? {
        // Kinds with no suppressed calls are left out, and windowStart is untouched, so draining
        // never opens a window.
        val entries = kindStates.entries.filter { it.value.count > 0 }
        if (entries.isEmpty()) return null
        val out = entries.joinToString(",") { "${it.key}x${it.value.count}" }
        entries.forEach { it.value.count = 0; it.value.lastSeen = 0L }
        return out
    }
}
