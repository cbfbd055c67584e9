/*
 * One page of article comments: the total count, the comment array, and the key for asking for the
 * following page through GetCommentArticleRequest.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

public class GetCommentArticleData {
    int count;
    CommentsData[] comment_list;
    /**
     * Passed back in the load-more constructor of GetCommentArticleRequest to continue paging.
     */
    LoadMoreKey load_more_key;

    public GetCommentArticleData() {
    }

    public CommentsData[] getComment_list() {
        return comment_list;
    }

    public int getCount() {
        return count;
    }

    public LoadMoreKey getLoad_more_key() {
        return load_more_key;
    }
}
