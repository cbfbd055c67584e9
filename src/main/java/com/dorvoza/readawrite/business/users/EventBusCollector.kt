package com.dorvoza.readawrite.business.users

import app.ui.util.EventBus
import event.UserLoginStateChangedEvent

/**
 * Forwards login-state events to the event bus unchanged, on the caller's coroutine.
 */
class EventBusCollector {
    /**
     * Posts the given [UserLoginStateChangedEvent] to the event bus.
     */
    suspend fun emit(eventValue: UserLoginStateChangedEvent) {
        EventBus.post(eventValue)
    }
}
