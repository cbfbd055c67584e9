/*
 * Wraps a by-message-id search payload for the APIMethod superclass, passing the "message" group
 * name and the "userSearchMessageByMessageId" method name with it.
 */
package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message;

import com.dorvoza.readawrite.dataaccess.webservice.common.APIMethod;

public class UserSearchMessageByMessageIdRequest extends APIMethod<UserSearchMessageByMessageIdRequestData> {
    public UserSearchMessageByMessageIdRequest(UserSearchMessageByMessageIdRequestData input) {
        super("message", "userSearchMessageByMessageId", input);
    }
}
