/*
 * Builds a paged message-history query for one conversation. The constructor always sets sorting
 * to created_datetime in DESC order, so a caller chooses only the token, conversation, page size,
 * page number and latest message id. Every other constructor argument is stored unchanged.
 */
package com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserSearchMessageRequestData extends BaseRequest {
    public static final String SORT_BY_CREATED_DATE_TIME = "created_datetime";
    public static final String SORT_ASC = "ASC";
    public static final String SORT_DESC = "DESC";
    /**
     * The constructor never applies this value by itself; result_per_page is whatever the caller
     * passes, such as this constant.
     */
    public static final int RESULT_PER_PAGE = 20;

    String token;
    String conversation_guid;
    String sort_by;
    String sort_type;
    /**
     * These three are boxed Integers, so a caller may pass null for any of them.
     */
    Integer result_per_page;
    Integer page_no;
    Integer lastest_message_id;

    public UserSearchMessageRequestData(String token, String conversation_guid, Integer result_per_page, Integer page_no, Integer lastest_message_id) {
        this.token = token;
        this.conversation_guid = conversation_guid;
        this.sort_by = SORT_BY_CREATED_DATE_TIME;
        this.sort_type = SORT_DESC;
        this.result_per_page = result_per_page;
        this.page_no = page_no;
        this.lastest_message_id = lastest_message_id;
    }
}
