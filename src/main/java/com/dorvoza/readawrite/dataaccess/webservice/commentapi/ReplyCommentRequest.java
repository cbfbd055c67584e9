/*
 * Body for getReplyCommentsArticle. It names a comment by both keys and asks for one page of
 * results.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class ReplyCommentRequest extends BaseRequest {
    int page_no;
    @Deprecated
    String comment_key;
    String comment_key_v2;
    int result_per_page;
    String token;


    /**
     * Page size comes before page number in the arguments, the reverse of the field declaration
     * order.
     */
    public ReplyCommentRequest(String comment_key, String comment_key_v2, int result_per_page, int page_no, String token) {
        this.comment_key = comment_key;
        this.comment_key_v2 = comment_key_v2;
        this.result_per_page = result_per_page;
        this.page_no = page_no;
        this.token = token;
    }
}
