/*
 * Pairs a Status with typed data. Both fields are package-private, so the callback classes set
 * them directly.
 */
package com.dorvoza.readawrite.dataaccess.webservice.common;

public class ResponseBody<D> {

    Status status;
    D data;

    public D getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }
}
