/*
 * Holds one notification delay option; its delayText is built once from the level when the item is
 * constructed.
 */
package app.utils

import android.text.SpannedString
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NotificationDelayLevel

class NotificationDelayItem(val id: String?, val label: String?, val description: String?, val iconUrl: String?, delayLevel: NotificationDelayLevel) {

    val delayText: SpannedString = delayLevel.buildDelayLevelText()
}
