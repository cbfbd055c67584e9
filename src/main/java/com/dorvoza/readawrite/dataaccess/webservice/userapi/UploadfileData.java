/*
 * Holds one url string from the reply, read through getUrl.
 */
package com.dorvoza.readawrite.dataaccess.webservice.userapi;

public class UploadfileData {
    String url;

    public String getUrl() {
        return url;
    }
}
