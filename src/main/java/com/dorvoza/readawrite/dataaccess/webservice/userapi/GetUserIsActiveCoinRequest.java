/*
 * Request object carrying a single token string; the field is final, so the token cannot change
 * after construction.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class GetUserIsActiveCoinRequest extends BaseRequest {
    final String token;

    public GetUserIsActiveCoinRequest(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
