package app.notification

import com.dorvoza.readawrite.business.notificationnew.NotificationClickAction

/**
 * A notification message decoded from the server or a push: what the list shows and what is stored
 * once it is opened ([decrypted]: the message's iv and its encrypted text).
 */
data class OpenedNotification(
    override val id: Int,
    val thumbnailUrl: String?,
    val title: String,
    val body: String,
    val footer: String,
    val clickAction: NotificationClickAction,
    val type: NotificationType,
    val timeAgoTimestamp: Long?,
    val isOpened: Boolean,
    val decrypted: Pair<ByteArray, String>,
) : NotificationItem {
    val time: Long? get() = timeAgoTimestamp
    val timestamp: Long? get() = timeAgoTimestamp
    val payload: Pair<ByteArray, String> get() = decrypted
    val text: String get() = body
    val message: String get() = footer
    val link: String? get() = thumbnailUrl
    val isRead: Boolean get() = isOpened

    /** A message that came without an id can't be stored or marked opened. */
    fun isInvalid(): Boolean = id == 0
}
