/*
 * A process-wide bus that broadcasts each posted DialogEvent to whoever is collecting events at
 * that moment.
 */
package app.utils

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object DialogEventBus {
    /**
     * With no replay, events posted while nobody collects are lost. The single buffer slot lets
     * tryEmit return without suspending; when that slot is full, the event is dropped.
     */
    private val eventChannel = MutableSharedFlow<DialogEvent>(0, 1)

    /**
     * Stream of posted events.
     */
    val events: SharedFlow<DialogEvent> = eventChannel.asSharedFlow()

    /**
     * Posting event to event-bus.
     */
    fun postEvent(event: DialogEvent) {
        eventChannel.tryEmit(event)
    }
}
