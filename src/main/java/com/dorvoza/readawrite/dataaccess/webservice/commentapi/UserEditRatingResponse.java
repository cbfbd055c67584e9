/*
 * Holds a boxed success flag that IsSuccess returns, possibly null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

public class UserEditRatingResponse {
    Boolean success;

    public Boolean IsSuccess() {
        return this.success;
    }
}
