/*
 * Registers a subscriber's ordinary handler methods, then its sticky ones, with
 * SubscriberRegistry.
 */
package app.events

object EventRegistry {

    fun register(subscriber: Any) {
        SubscriberRegistry.registerMethods(subscriber)
        SubscriberRegistry.registerStickyMethods(subscriber)
    }
}
