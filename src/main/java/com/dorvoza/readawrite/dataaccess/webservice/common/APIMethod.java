/*
 * Pairs an API name and a method name with a payload of type T; the fields are package-private
 * with no accessors.
 */
package com.dorvoza.readawrite.dataaccess.webservice.common;

public class APIMethod<T> {
    String API;
    String method;
    T data;

    public APIMethod(String API, String method, T data) {
        this.API = API;
        this.method = method;
        this.data = data;
    }

}
