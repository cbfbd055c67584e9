/*
 * Wraps the edition-type part of a load-more key as a single string in N.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

public class UserGetUserCommentLoadMoreKeyUserEditionTypeKeyData {
    public final String N;

    public UserGetUserCommentLoadMoreKeyUserEditionTypeKeyData(String value) {
        this.N = value;
    }
}
