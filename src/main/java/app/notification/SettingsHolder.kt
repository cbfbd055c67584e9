/*
 * Holds the latest NotificationStatus in memory; null means none has been set yet, or it was
 * cleared.
 */
package app.notification

import app.push.NotificationStatus

class SettingsHolder {
    private var settings: NotificationStatus? = null

    fun getSettings(): NotificationStatus? = settings

    fun setSettings(status: NotificationStatus?) {
        settings = status
    }
}
