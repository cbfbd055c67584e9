/*
 * Wraps one string key in a field named N, set by the constructor.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

public class UserEditionTypeKeyLoadMoreKeyData {
    public final String N;

    public UserEditionTypeKeyLoadMoreKeyData(String key) {
        this.N = key;
    }
}
