package app.utils

import androidx.lifecycle.Observer

/**
 * An [Observer] for [ConsumableEvent]s, simplifying the pattern of checking if the [ConsumableEvent]'s contents has
 * already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the content hasn't been handled using [ConsumableEvent.getContentIfNotHandled].
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<ConsumableEvent<out T>> {
    /**
     * A content of null from the event is treated as handled, so the callback is skipped.
     */
    override fun onChanged(value: ConsumableEvent<out T>) {
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
