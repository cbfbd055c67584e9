/*
 * Pairs a count with an array of ReviewData. getReviewList returns the stored array itself, not a
 * copy, and it may be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

public class SearchReviewArticleData {
    int count;
    ReviewData[] review_list;

    public int getCount() {
        return this.count;
    }

    public ReviewData[] getReviewList() {
        return this.review_list;
    }
}
