/*
 * Carries a draft-save result to a dialog. delayLevel stays null unless the caller supplies one.
 */
package app.chatnovel.create

import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NotificationDelayLevel

data class DialogSaveDraftData(
    val isSuccess: Boolean,
    val showReleaseTime: Boolean,
    val delayLevel: NotificationDelayLevel? = null,
)
