package app.chatnovel.offline

/**
 * Single-key dedupe window: a key equal to the last one and seen again within
 * [windowMillis] of it is suppressed.
 *
 * Thread-safe via [synchronized].
 */
class DedupeWindow(
    private val windowMillis: Long = 3_000L,
) {
    private val lock = Any()
    private var lastKey: String? = null
    private var lastTimestamp: Long = 0L

    /**
     * Only the last key is kept, so keys A, B, A all emit even within the window.
     */
    fun shouldEmit(key: String, now: Long = System.currentTimeMillis()): Boolean =
        synchronized(lock) {
            // With a 3000 ms window, repeats at 0, 2000 and 4000 ms emit only at 0, because each
            // call moves the timestamp forward.
            val isSame = key == lastKey && now - lastTimestamp < windowMillis
            lastKey = key
            lastTimestamp = now
            !isSame
        }

    companion object
}
