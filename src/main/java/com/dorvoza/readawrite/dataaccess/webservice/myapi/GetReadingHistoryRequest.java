/*
 * Request body for an article's reading history, optionally narrowed to one chapter.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class GetReadingHistoryRequest extends BaseRequest {
    String token;
    String article_guid;
    String chapter_guid;

    public GetReadingHistoryRequest(String token, String article_guid) {
        // Delegates with a null chapter guid, so both constructors share one assignment path.
        this(token,article_guid,null);
    }

    public GetReadingHistoryRequest(String token, String article_guid,String chapter_guid) {
        this.token = token;
        this.article_guid = article_guid;
        this.chapter_guid = chapter_guid;
    }
}
