/*
 * Body for PassAPI.unlockPass, naming the chapter by chapter_guid together with token and
 * device_id.
 */
package com.dorvoza.readawrite.dataaccess.webservice.passapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserUnlockPassRequest(
    val token: String,
    val chapter_guid: String,
    val device_id: String
) : BaseRequest()
