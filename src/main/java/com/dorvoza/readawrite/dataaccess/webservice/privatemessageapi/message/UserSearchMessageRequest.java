/*
 * Binds a UserSearchMessageRequestData payload to the "userSearchMessage" method of the "message"
 * group through the APIMethod superclass.
 */
package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message;

import com.dorvoza.readawrite.dataaccess.webservice.common.APIMethod;

public class UserSearchMessageRequest extends APIMethod<UserSearchMessageRequestData> {
    public UserSearchMessageRequest(UserSearchMessageRequestData input) {
        super("message", "userSearchMessage", input);
    }
}
