/*
 * Request to vote on a comment, carrying a token, both comment keys, a vote type and a device id.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserVoteCommentRequest extends BaseRequest {

    String token;
    @Deprecated
    String comment_key;
    String comment_key_v2;
    int vote_type;
    String device_id;

    public UserVoteCommentRequest(String token, String comment_key, String comment_key_v2, int vote_type, String device_id) {
        this.token = token;
        this.comment_key = comment_key;
        this.comment_key_v2 = comment_key_v2;
        this.vote_type = vote_type;
        this.device_id = device_id;
    }

    /**
     * Getters and setters exist only for comment_key, token and vote_type. comment_key_v2 and
     * device_id are set only through the constructor and can be read only inside the package.
     */
    public String getComment_key() {
        return comment_key;
    }

    public String getToken() {
        return token;
    }

    public int getVote_type() {
        return vote_type;
    }

    public void setComment_key(String comment_key) {
        this.comment_key = comment_key;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVote_type(int vote_type) {
        this.vote_type = vote_type;
    }
}
