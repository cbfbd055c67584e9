/*
 * Request body shared by both sticker search calls; a null or empty token leaves the token field
 * null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.stickerapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class SearchStickerRequest extends BaseRequest {

    String token;

    public SearchStickerRequest(String token) {
        if (token != null && !token.isEmpty()) {
            this.token = token;
        }
    }

}
