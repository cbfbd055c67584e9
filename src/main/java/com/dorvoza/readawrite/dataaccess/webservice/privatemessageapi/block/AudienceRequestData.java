/*
 * Holds the signed-in user's token and the other user's id; UserBlockAudienceMethod and
 * UserUnblockAudienceMethod both take it.
 */
package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.block;

/** The user to block or unblock. */
public class AudienceRequestData {
    public final String token;
    public final int audience_user_id;

    public AudienceRequestData(String token, int audience_user_id) {
        this.token = token;
        this.audience_user_id = audience_user_id;
    }
}
