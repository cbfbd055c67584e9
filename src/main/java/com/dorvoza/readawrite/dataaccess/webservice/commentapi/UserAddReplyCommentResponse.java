/*
 * getReply_comment_id returns reply_title_comment_order, a string, under a different name.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

public class UserAddReplyCommentResponse {
    String reply_title_comment_order;

    public String getReply_comment_id() {
        return this.reply_title_comment_order;
    }
}
