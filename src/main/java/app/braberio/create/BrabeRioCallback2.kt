package app.braberio.create

/**
 * A single callback with no arguments; the caller gets no data back.
 */
interface BrabeRioCallback2 {
    fun onCallback()
}
