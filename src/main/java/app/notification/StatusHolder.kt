/*
 * Wraps one NotificationStatus in an object whose reference cannot be reassigned.
 */
package app.notification

import app.push.NotificationStatus

class StatusHolder(val status: NotificationStatus)
