/*
 * A list of items plus a raw JSON key; either is null when absent.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

import com.google.gson.JsonElement

class UserGetNotiDataData(
    val notification_list: List<UserGetNotiDataItem>?,
    val next_load_more_key: JsonElement?
)
