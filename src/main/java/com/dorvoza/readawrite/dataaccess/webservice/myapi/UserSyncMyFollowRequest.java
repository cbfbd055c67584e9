/*
 * Request body for a follow sync call, carrying a token and a version string that the constructor
 * sets once, on top of whatever BaseRequest contributes.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserSyncMyFollowRequest  extends BaseRequest {
    String token;
    String version;

    public UserSyncMyFollowRequest(String token, String version)
    {
        this.token = token;
        this.version = version;
    }

}
