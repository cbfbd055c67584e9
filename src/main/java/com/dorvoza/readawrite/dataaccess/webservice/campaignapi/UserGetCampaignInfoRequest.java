/*
 * Request body for userGetCampaignInfo. It extends BaseRequest and adds the session token and the
 * campaign id, both fixed at construction.
 */
package com.dorvoza.readawrite.dataaccess.webservice.campaignapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserGetCampaignInfoRequest extends BaseRequest {
    public final String token;
    public final int campaign_id;

    public UserGetCampaignInfoRequest(String token, int campaign_id) {
        this.token = token;
        this.campaign_id = campaign_id;
    }
}
