package app.chatnovel.create

import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NotificationDelayLevel

/**
 * The outcome of saving a chapter draft, shown by the editor's save dialog: whether it was saved,
 * whether the chapter is the master copy, and the readers' notification delay when one applies.
 */
data class SaveDraftDialogData(
    val isSuccessful: Boolean,
    val isMaster: Boolean,
    val notificationDelayLevel: NotificationDelayLevel? = null
)
