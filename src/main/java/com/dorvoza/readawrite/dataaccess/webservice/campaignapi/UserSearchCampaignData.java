/*
 * One result of a campaign or event search, holding a count and the list of CampaignData. It is
 * returned by both userSearchCampaign and userSearchEvent.
 */
package com.dorvoza.readawrite.dataaccess.webservice.campaignapi;

import java.util.List;

public class UserSearchCampaignData {
    /**
     * These are service codes for an empty search. Nothing in this class reads them; callers
     * compare them against the response's code.
     */
    public static final int ERROR_CODE_NO_EVENT_FOUND = 10;
    public static final int ERROR_CODE_NO_CAMPAIGN_FOUND = 13;

    public final int count;
    public final List<CampaignData> campaign_list;

    public UserSearchCampaignData(int count, List<CampaignData> campaign_list) {
        this.count = count;
        this.campaign_list = campaign_list;
    }
}
