/*
 * Builds the body of a chapter-info request from a token and a chapter guid; the constructor
 * always sets reduce_main_data to 1.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class GetChapterInfoRequest extends BaseRequest {
    final String token;
    final String chapter_guid;
    int reduce_main_data;
    public GetChapterInfoRequest(String _token, String _chapter_guid) {
        super();
        token = _token;
        chapter_guid = _chapter_guid;
        reduce_main_data = 1;
    }
}
