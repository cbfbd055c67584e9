package app.push

/** Posted on the app's EventBus when a push message arrives, so the notification list reloads. */
class PushNotificationEvent
