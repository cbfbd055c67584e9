/*
 * Request object holding only a token string, set once by the constructor.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UploadImageRequest extends BaseRequest {
    String token;
    public UploadImageRequest(String token) {
        this.token = token;
    }
}
