package app.event

/**
 * Posted on the event bus when the first activity of the app's run is resumed.
 */
class FirstActivityResumedEvent
