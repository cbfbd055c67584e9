/*
 * Holds one int rating, exposed by userRating, which is 0 if never filled.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

public class UserGetRatingResponse {
    int rating;

    public int userRating() {
        return this.rating;
    }
}
