/*
 * Holds the Request body for blocking AI covers. Its mode defaults to null, and both blocked flags
 * are passed as strings rather than booleans.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi

import androidx.annotation.Keep

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class UserBlockAiCover {

    class Request(
            val token: String,
            @Keep val mode: String? = null,
            val is_blocked_ai_cover: String,
            val is_blocked_fanfic_ai_cover: String
    ): BaseRequest()
}
