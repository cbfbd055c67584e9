/*
 * Payload carried as data by UserUpdateIsOpenedAllRequest, holding a token, a read_all_datetime
 * Date and an app_domain string.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

import java.util.Date

data class UserUpdateIsOpenedAllRequestData(
        val token: String,
        val read_all_datetime: Date,
        val app_domain: String
) : BaseRequest()
