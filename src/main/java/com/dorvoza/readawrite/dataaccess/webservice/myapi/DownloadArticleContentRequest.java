/*
 * Request body for downloading an article's content, carrying the token, the device id and name, a
 * secure key and an offline flag.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import android.os.Build;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class DownloadArticleContentRequest extends BaseRequest {
    String article_guid;
    String token;
    String device_id;
    String device_name;
    String app_secure_key;
    int save_history;
    /**
     * Boxed, so the offline flag can be left null.
     */
    Integer download_offline;

    public DownloadArticleContentRequest(String article_guid, String token, String device_id, String app_secure_key, Integer download_offline) {
        // save_history is always 0 and device_name always comes from Build.MODEL, so callers
        // cannot set either one.
        save_history = 0;
        device_name = Build.MODEL;

        this.article_guid = article_guid;
        this.token = token;
        this.device_id = device_id;
        this.app_secure_key = app_secure_key;
        this.download_offline = download_offline;
    }
}
