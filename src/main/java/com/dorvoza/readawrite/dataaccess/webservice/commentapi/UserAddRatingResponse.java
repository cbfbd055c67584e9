/*
 * Wraps one Boolean success flag, which may be null if it was never filled.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

public class UserAddRatingResponse {
    Boolean success;

    public Boolean IsSuccess() {
        return this.success;
    }
}
