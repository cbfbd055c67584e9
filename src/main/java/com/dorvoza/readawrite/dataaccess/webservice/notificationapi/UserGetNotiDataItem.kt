/*
 * One item with message, id and opened flag; every field is nullable.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

class UserGetNotiDataItem(
    val noti_message: String?,
    val noti_id: Int?,
    val is_opened: Boolean?
)
