package com.dorvoza.readawrite.dataaccess.webservice.myapi;

/**
 * Holder for the user ID part of LoadMoreKey.
 */
public class UserId {

    // Serialized under the JSON key "N"
    String N;

    public String getN() {
        return N;
    }

    public void setN(String value) {
        N = value;
    }
}
