/*
 * Holds one notification type string as an immutable value.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

data class NotificationTypeData(val type: String)
