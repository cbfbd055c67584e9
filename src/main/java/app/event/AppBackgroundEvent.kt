package app.event

/** Posted on the app's EventBus when the app goes to the background. */
class AppBackgroundEvent
