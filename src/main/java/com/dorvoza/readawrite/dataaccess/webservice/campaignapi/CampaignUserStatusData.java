/*
 * Immutable snapshot of one user's standing in a campaign event: a numeric status, three timestamp
 * strings and a code.
 */
package com.dorvoza.readawrite.dataaccess.webservice.campaignapi;

public class CampaignUserStatusData {
    /**
     * These are the known values for event_user_status. The constructor does not check against
     * them, so any other number passes through unchanged.
     */
    public static final int STATUS_INITIAL = 1;
    public static final int STATUS_REDEEM_AND_GET_REWARD = 2;
    public static final int STATUS_REDEEM_BUT_NOT_GET_REWARD = 3;

    public final int event_user_status;
    public final String create_datetime;
    public final String expired_datetime;
    public final String used_datetime;
    public final String code;

    public CampaignUserStatusData(int event_user_status, String create_datetime, String expired_datetime, String used_datetime, String code) {
        this.event_user_status = event_user_status;
        this.create_datetime = create_datetime;
        this.expired_datetime = expired_datetime;
        this.used_datetime = used_datetime;
        this.code = code;
    }
}
