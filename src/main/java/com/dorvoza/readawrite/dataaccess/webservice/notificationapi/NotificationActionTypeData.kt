/*
 * Pairs an action type name with its raw parameter map for click mapping.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

data class NotificationActionTypeData(
    val type: String,
    val actionValue: Map<String, Any>
)
