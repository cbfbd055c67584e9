package app.events

/**
 * Posted on the EventBus when a sync of the user's purchases has finished; [hasUpdate] tells
 * whether the server reported changes since the stored version.
 */
class ConnectSocialEvent(val hasUpdate: Boolean)
