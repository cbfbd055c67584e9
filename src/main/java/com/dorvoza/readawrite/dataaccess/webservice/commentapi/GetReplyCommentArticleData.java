/*
 * One response of replies to a comment, held as an array plus a count. GetReplyCommentsData
 * carries the same two fields as an immutable list.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

public class GetReplyCommentArticleData {
    ReplyCommentData[] reply_comment_list;
    int count;

    public GetReplyCommentArticleData() {
    }

    public ReplyCommentData[] getReply_comment_list() {
        return reply_comment_list;
    }

    public int getCount() {
        return count;
    }
}
