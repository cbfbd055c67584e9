/*
 * Request body for the donators-by-article call, carrying article GUIDs, ordering options and an
 * optional update flag.
 */
package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

import java.util.List;

public class UserGetDonatorByArticleRequest extends BaseRequest {
    List<String>    article_guid_list;
    String          order_by;
    String          order_type;
    /**
     * The constructor never sets this, so it keeps the int default of 0.
     */
    int             limit;
    /**
     * Boxed, so the caller can pass null.
     */
    Integer         is_get_update;

    public UserGetDonatorByArticleRequest(List<String> article_guid_list, String order_by, String order_type, Integer is_get_update) {
        this.article_guid_list = article_guid_list;
        this.order_by = order_by;
        this.order_type = order_type;
        this.is_get_update = is_get_update;
    }
}
