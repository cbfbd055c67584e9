/*
 * Request object carrying a single token string, which is final and so fixed once constructed.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class GetUserInfoRequest extends BaseRequest {
    final String token;

    public GetUserInfoRequest(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

}
