package app.notification

/**
 * The notification log that NotificationModule creates: each step goes to the device log under
 * the tag Notification.
 */
class UserCommentCallback : Logger2 {
    override fun log(message: String) {
        app.utils.Logger2.logTagged("Notification", message)
    }
}
