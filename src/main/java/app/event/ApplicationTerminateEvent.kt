package app.event

/**
 * Posted on the app's EventBus when the application is going away, so caches can write out what
 * they hold.
 */
class ApplicationTerminateEvent
