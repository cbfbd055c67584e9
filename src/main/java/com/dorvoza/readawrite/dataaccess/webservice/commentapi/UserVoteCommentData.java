/*
 * Holds the new thumbs-up and thumbs-down counts behind getters.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

public class UserVoteCommentData {
    int new_thumbs_down_count, new_thumbs_up_count;

    public int getNew_thumbs_down_count() {
        return new_thumbs_down_count;
    }

    public int getNew_thumbs_up_count() {
        return new_thumbs_up_count;
    }

    /**
     * Takes the up count first and the down count second, the reverse of the field declaration, so
     * swapped arguments would exchange the counts silently.
     */
    public UserVoteCommentData(int new_thumbs_up_count, int new_thumbs_down_count) {
        this.new_thumbs_down_count = new_thumbs_down_count;
        this.new_thumbs_up_count = new_thumbs_up_count;

    }
}
