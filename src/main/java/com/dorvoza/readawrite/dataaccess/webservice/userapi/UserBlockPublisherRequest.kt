/*
 * Request naming a publisher by id, with a mode string saying which block action to take.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserBlockPublisherRequest(
        val token: String,
        val user_id_publisher: Int,
        val mode: String
): BaseRequest()
