/*
 * Request naming a tag by id, with a mode string saying which block action to take.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserBlockTagRequest(
        val token: String,
        val tag_id: Int,
        val mode: String
): BaseRequest()
