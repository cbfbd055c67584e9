package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.block;

import com.dorvoza.readawrite.dataaccess.webservice.common.APIMethod;

/** Stops a user from sending the signed-in user private messages. */
public class UserBlockAudienceMethod extends APIMethod<AudienceRequestData> {
    public UserBlockAudienceMethod(AudienceRequestData input) {
        super("block", "userBlockAudience", input);
    }
}
