/*
 * Wraps a single string, set once by the constructor, in the public field S.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

public class UserIdOwnerLoadMoreKey {
    public final String S;

    public UserIdOwnerLoadMoreKey(String value) {
        this.S = value;
    }
}
