/*
 * Holds the user id from the reply; it stays 0 if never set.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi;

public class GetUserRemoteCreateUser {
    int user_id;

    public int getUser_id() {
        return user_id;
    }
}
