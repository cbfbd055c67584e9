package app.event

/**
 * Posted on the app's EventBus when the system asks the app to trim its memory; level is the
 * ComponentCallbacks2 trim level it was given.
 */
class TrimMemoryEvent(val level: Int)
