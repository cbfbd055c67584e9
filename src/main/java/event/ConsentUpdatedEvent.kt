package event

/**
 * Posted on the event bus when the current user's consent changes. The store home and the
 * you-may-also-like list subscribe to it to reload their recommendations; nothing in the app posts
 * it yet.
 */
class ConsentUpdatedEvent
