package app.notification

/**
 * One message of the user's notification list, as the notification API pages it; the list is
 * ordered by [id], newest first.
 */
interface NotificationItem {
    val id: Int

    /** The item itself, as the list shows it. */
    fun unwrap(): NotificationItem = this
}
