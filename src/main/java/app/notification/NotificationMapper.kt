/*
 * Converts stored notification records into the id, message and IV items used by
 * UpdateOpenedNotifications, one item per record, in the same order.
 */
package app.notification

import com.dorvoza.readawrite.dataaccess.localdb.MyNotificationDBRecord

internal fun List<MyNotificationDBRecord>.toNotificationItems(): List<UpdateOpenedNotifications.OpenedNotificationData> =
    this.map { record ->
        UpdateOpenedNotifications.OpenedNotificationData(
            notiId = record.notiId,
            notiMessage = record.notiMessage,
            notiIv = record.notiIv
        )
    }
