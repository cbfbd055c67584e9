package com.dorvoza.readawrite.dataaccess.webservice.myapi;

/**
 * Holder for the history ID part of LoadMoreKey.
 */
public class UserReadingHistoryId {

    // Serialized under the JSON key "S"
    String S;

    public String getS() {
        return S;
    }

    public void setS(String value) {
        S = value;
    }
}
