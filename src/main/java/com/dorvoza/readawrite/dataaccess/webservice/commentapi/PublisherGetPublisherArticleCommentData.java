/*
 * Immutable page of publisher article comments: a count, the comments as
 * UserGetUserCommentCommentData, and a load-more key for asking for the following page.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import java.util.List;

public class PublisherGetPublisherArticleCommentData {
    public final int count;
    public final List<UserGetUserCommentCommentData> comment_list;
    public final PublisherGetPublisherArticleCommentLoadMoreKeyData load_more_key;

    public PublisherGetPublisherArticleCommentData(int count, List<UserGetUserCommentCommentData> comment_list, PublisherGetPublisherArticleCommentLoadMoreKeyData load_more_key) {
        this.count = count;
        this.comment_list = comment_list;
        this.load_more_key = load_more_key;
    }
}
