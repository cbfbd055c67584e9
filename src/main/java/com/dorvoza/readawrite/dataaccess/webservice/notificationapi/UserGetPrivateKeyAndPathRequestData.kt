/*
 * Payload of token and domain; version is null unless it is given.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

data class UserGetPrivateKeyAndPathRequestData(
    val token: String,
    val app_domain: String,
    val version: Int? = null,
) : BaseRequest()
