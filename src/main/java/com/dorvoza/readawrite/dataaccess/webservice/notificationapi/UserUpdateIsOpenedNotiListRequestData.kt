/*
 * One entry of UserUpdateIsOpenedRequestData's noti_list, keyed by noti_id with string and byte
 * payloads.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

data class UserUpdateIsOpenedNotiListRequestData(
        val noti_id: Int,
        val noti_data: String,
        val noti_subdata: ByteArray
)
