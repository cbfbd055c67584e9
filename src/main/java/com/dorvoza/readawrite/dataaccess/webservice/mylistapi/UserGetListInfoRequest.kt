/*
 * Pairs a non-null token with one non-null list_guid as a BaseRequest subclass.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mylistapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserGetListInfoRequest(
    val token: String,
    val list_guid: String
) : BaseRequest()
