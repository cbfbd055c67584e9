/*
 * Holds one email string from the reply, exposed read-only through its getter.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi;

public class GetUserRemoteAskUsername {
    String email;

    public String getEmail() {
        return email;
    }
}
