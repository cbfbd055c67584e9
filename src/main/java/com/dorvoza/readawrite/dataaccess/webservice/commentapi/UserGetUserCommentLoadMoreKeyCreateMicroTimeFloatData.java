/*
 * Wraps the creation-time part of a load-more key as a single string in N.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

public class UserGetUserCommentLoadMoreKeyCreateMicroTimeFloatData {
    public final String N;

    public UserGetUserCommentLoadMoreKeyCreateMicroTimeFloatData(String value) {
        this.N = value;
    }
}
