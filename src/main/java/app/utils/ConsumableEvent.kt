package app.utils

/**
 * Event that wraps data (generically as T), in a way that it will only be consumed once.
 * If an event is initialized with [ConsumableEvent], then for every observer, only the first one will be consumed.
 * All other's does not trigger.
 */
open class ConsumableEvent<T>(private val content: T) {

    /**
     * The flag is not synchronized, so this is meant for single-threaded use such as the main
     * thread.
     */
    private var hasBeenHandled = false

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        // Only the first caller receives the content; later callers get null. Null content is
        // indistinguishable from already handled.
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
