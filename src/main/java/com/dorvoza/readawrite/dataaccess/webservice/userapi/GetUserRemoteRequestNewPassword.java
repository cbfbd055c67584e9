/*
 * Holds an email for a new-password request, left null by the constructor.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi;

public class GetUserRemoteRequestNewPassword {
    String email;

    public GetUserRemoteRequestNewPassword() {

    }

    public String getEmail(){
        return this.email;
    }
}
