package app.notification

import app.push.NotificationStatus

/**
 * Holds the last notification status; null means no status has been set yet.
 */
class SettingsHolder {
    var settings: NotificationStatus? = null
}
