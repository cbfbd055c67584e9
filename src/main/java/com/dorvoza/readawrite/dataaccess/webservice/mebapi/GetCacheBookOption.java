/*
 * Option part of a cache-books request, pairing the caller's value with the fixed condition "new".
 */
package com.dorvoza.readawrite.dataaccess.webservice.mebapi;

public class GetCacheBookOption {
    String value;
    String condition;

    public GetCacheBookOption(String value) {
        this.value = value;
        this.condition = "new";
    }
}
