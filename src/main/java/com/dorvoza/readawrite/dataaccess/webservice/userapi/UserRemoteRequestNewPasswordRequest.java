/*
 * Request built on BaseRequest that carries the username for a new-password request, set in the
 * constructor and read through its getter.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserRemoteRequestNewPasswordRequest extends BaseRequest {
    String username;


    public UserRemoteRequestNewPasswordRequest(String username){
        this.username = username;
    }

    public String getUsername() {
        return username;
    }


}
