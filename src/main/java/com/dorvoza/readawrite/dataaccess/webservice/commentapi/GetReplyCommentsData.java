/*
 * Immutable form of a reply-comment response: the list of replies and a count, set once in the
 * constructor and exposed as public final fields.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import java.util.List;

public class GetReplyCommentsData {
    public final List<ReplyCommentData> reply_comment_list;
    public final int count;

    public GetReplyCommentsData(List<ReplyCommentData> reply_comment_list, int count) {
        this.reply_comment_list = reply_comment_list;
        this.count = count;
    }
}
