/*
 * Deprecated request body for a purchase sync, carrying a token, one article guid and a version
 * string, all fixed at construction and added to whatever BaseRequest supplies.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

@Deprecated
public class UserSyncMyPurchaseRequest extends BaseRequest {
    String token;
    String article_guid;
    String version;

    public UserSyncMyPurchaseRequest(String token, String article_guid, String version)
    {
        this.token = token;
        this.article_guid = article_guid;
        this.version = version;
    }
}
