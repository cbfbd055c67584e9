/*
 * Holds the request body that sends a token with a sticker code.
 */
package com.dorvoza.readawrite.dataaccess.webservice.stickerapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

class ActivateStickerCode {
    class Request(
        val token: String,
        val code: String
    ) : BaseRequest()
}
