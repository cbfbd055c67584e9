/*
 * Request body for publisherGetPublisherArticleComment in TitleCommentAPI. It holds a token, a
 * user id, an edition type, a page size, a sort type and a
 * PublisherGetPublisherArticleCommentLoadMoreKeyData, all fixed at construction.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class PublisherGetPublisherArticleCommentRequest extends BaseRequest {
    public final String token;
    /**
     * This is a boxed Integer, so a null user id can be passed, unlike result_per_page, which is a
     * primitive.
     */
    public final Integer user_id;
    public final String title_edition_type;
    public final int result_per_page;
    public final PublisherGetPublisherArticleCommentLoadMoreKeyData load_more_key;
    public final String sort_type;

    public PublisherGetPublisherArticleCommentRequest(String token, Integer user_id, String title_edition_type, int result_per_page, PublisherGetPublisherArticleCommentLoadMoreKeyData loadMoreKey, String sort_type) {
        this.token = token;
        this.user_id = user_id;
        this.title_edition_type = title_edition_type;
        this.result_per_page = result_per_page;
        this.load_more_key = loadMoreKey;
        this.sort_type = sort_type;
    }
}
