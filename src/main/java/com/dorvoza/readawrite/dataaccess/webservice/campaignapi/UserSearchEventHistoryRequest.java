/*
 * Request body for userSearchEventHistory. All filters and paging values are boxed types so that
 * any of them can be left null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.campaignapi;

/**
 * Unlike the other request types shown, this class does not extend BaseRequest.
 */
public class UserSearchEventHistoryRequest {
    public final String token;
    public final Integer campaign_id;
    public final String campaign_name;
    public final Integer event_type;
    public final Integer reward_id;
    public final Integer result_per_page;
    public final Integer page_no;

    public UserSearchEventHistoryRequest(String token,
                                         Integer campaign_id,
                                         String campaign_name,
                                         Integer event_type,
                                         Integer reward_id,
                                         Integer result_per_page,
                                         Integer page_no) {
        this.token = token;
        this.campaign_id = campaign_id;
        this.campaign_name = campaign_name;
        this.event_type = event_type;
        this.reward_id = reward_id;
        this.result_per_page = result_per_page;
        this.page_no = page_no;
    }

    /**
     * Builds a plain paged history query: token, page size and page number are set, and campaign
     * id, name, event type and reward id are null. For example, (token, 20, 2) asks for the second
     * page of twenty.
     */
    public static UserSearchEventHistoryRequest createForSearchHistoryList(String token, int resultPerPage, int pageNo) {
        return new UserSearchEventHistoryRequest(token, null, null, null, null, resultPerPage, pageNo);
    }
}
