/*
 * Binds a UserSendMessageRequestData payload to the "userSendMessage" method of the "message"
 * group through the APIMethod superclass.
 */
package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message;

import com.dorvoza.readawrite.dataaccess.webservice.common.APIMethod;

public class UserSendMessageRequest extends APIMethod<UserSendMessageRequestData> {
    public UserSendMessageRequest(UserSendMessageRequestData input) {
        super("message", "userSendMessage", input);
    }
}
