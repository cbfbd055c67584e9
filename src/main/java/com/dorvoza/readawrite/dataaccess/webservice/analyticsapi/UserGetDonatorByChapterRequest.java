/*
 * Request body for the donators-by-chapter call, carrying a list of GUIDs, ordering options and an
 * optional update flag.
 */
package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

import java.util.List;

public class UserGetDonatorByChapterRequest extends BaseRequest {
    List<String>    article_chapter_guid_list;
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

    public UserGetDonatorByChapterRequest(List<String> article_chapter_guid_list, String order_by, String order_type, Integer is_get_update) {
        this.article_chapter_guid_list = article_chapter_guid_list;
        this.order_by = order_by;
        this.order_type = order_type;
        this.is_get_update = is_get_update;
    }
}
