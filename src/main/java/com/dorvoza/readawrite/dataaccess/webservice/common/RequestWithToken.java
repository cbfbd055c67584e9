/*
 * Base request that carries only a token, set once and exposed by a getter.
 */
package com.dorvoza.readawrite.dataaccess.webservice.common;

public class RequestWithToken extends BaseRequest {
    final String token;

    public RequestWithToken(String token){
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
