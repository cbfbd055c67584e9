/*
 * Wraps the user-id part of a load-more key as one string in N.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

public class UserGetUserCommentLoadMoreKeyUserIdData {
    public final String N;

    public UserGetUserCommentLoadMoreKeyUserIdData(String value) {
        this.N = value;
    }
}
