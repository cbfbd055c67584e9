package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.block;

import com.dorvoza.readawrite.dataaccess.webservice.common.APIMethod;

/** Lets a blocked user send the signed-in user private messages again. */
public class UserUnblockAudienceMethod extends APIMethod<AudienceRequestData> {
    public UserUnblockAudienceMethod(AudienceRequestData input) {
        super("block", "userUnblockAudience", input);
    }
}
