/*
 * Listener told when a delete-all request begins and which result it produced.
 */
package app.notification

interface DeleteAllNotificationsCallback {
    fun onStart()

    fun onResult(result: DeleteAllNotifications.DeleteAllNotificationsResult)
}
