/*
 * Request body holding a token and an edition guid.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserGetUserRatingRequest extends BaseRequest {
    final String token;
    /**
     * The field is final and initialised to null, and the constructor never sets it, so title_guid
     * is always null.
     */
    final String title_guid = null;
    final String title_edition_guid;

    public UserGetUserRatingRequest(String token, String title_edition_guid) {
        this.token = token;
        this.title_edition_guid = title_edition_guid;
    }

}
