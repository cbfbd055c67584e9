/*
 * Builds the request for a paged article list, filtered by article types, publisher id and author
 * guid.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

import java.util.List;

public class GetArticleListRequest extends BaseRequest {
    List<String> article_type;
    String user_id_publisher;
    String author_guid;
    int result_per_page;
    int page_no;

    public GetArticleListRequest(List<String> articleType, String userIdPublisher, String authorGuid, int resultPerPage, int pageNo){

        // Each filter is copied only when non-null and non-empty, so an empty list or "" leaves
        // the field null; paging values are always copied, even 0 or negative.
        if (articleType != null && !articleType.isEmpty())
            this.article_type = articleType;
        if (userIdPublisher != null && !userIdPublisher.isEmpty())
            this.user_id_publisher = userIdPublisher;
        if (authorGuid != null && !authorGuid.isEmpty())
            this.author_guid = authorGuid;
        this.result_per_page = resultPerPage;
        this.page_no = pageNo;
    }
}
