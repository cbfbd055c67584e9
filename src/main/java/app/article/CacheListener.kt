package app.article

/**
 * Receives start, progress message and finish callbacks for a cache job.
 */
interface CacheListener {
    /**
     * Called when the work starts.
     */
    fun onStart()
    /**
     * Called with a progress message.
     */
    fun onMessage(message: String)
    /**
     * Called when the work finishes.
     */
    fun onFinish()
}
