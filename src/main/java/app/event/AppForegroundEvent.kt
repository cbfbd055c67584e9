package app.event

/**
 * Posted on the event bus when the app comes back to the foreground.
 */
class AppForegroundEvent
