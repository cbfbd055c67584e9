/*
 * One entry of a user's event history. It has the fields of UserJoinEventData plus
 * campaign_version and used_datetime. Its two getters build image URLs by appending a fixed file
 * name and then the version as a query string to the stored path prefixes, so a new version number
 * yields a different URL.
 */
package com.dorvoza.readawrite.dataaccess.webservice.campaignapi;

public class UserSearchEventHistoryList {
    public final int user_id;
    public final String username;
    public final String display_name;
    public final int campaign_id;
    public final String campaign_name;
    public final String campaign_thumbnail_path;
    public final String campaign_thumbnail_detail_path;
    /**
     * Used only as the query value that the thumbnail getters append.
     */
    public final int campaign_version;
    public final int event_type;
    public final String event_type_text;
    public final int event_user_status;
    public final String event_user_status_text;
    public final String create_datetime;
    public final String expired_datetime;
    public final String used_datetime;
    public final String code;
    public final int reward_id;
    public final String app_platform;
    public final String app_ver;
    public final String event_user_address;
    public final String event_url_path;

    /**
     * All twenty-one values are passed by position. Adjacent Strings such as create_datetime,
     * expired_datetime and used_datetime can be swapped without a compile error.
     */
    public UserSearchEventHistoryList(
            int user_id,
            String username,
            String display_name,
            int campaign_id,
            String campaign_name,
            String campaign_thumbnail_path,
            String campaign_thumbnail_detail_path,
            int campaign_version,
            int event_type,
            String event_type_text,
            int event_user_status,
            String event_user_status_text,
            String create_datetime,
            String expired_datetime,
            String used_datetime,
            String code,
            int reward_id,
            String app_platform,
            String app_ver,
            String event_user_address,
            String event_url_path
    ) {
        this.user_id = user_id;
        this.username = username;
        this.display_name = display_name;
        this.campaign_id = campaign_id;
        this.campaign_name = campaign_name;
        this.campaign_thumbnail_path = campaign_thumbnail_path;
        this.campaign_thumbnail_detail_path = campaign_thumbnail_detail_path;
        this.campaign_version = campaign_version;
        this.event_type = event_type;
        this.event_type_text = event_type_text;
        this.event_user_status = event_user_status;
        this.event_user_status_text = event_user_status_text;
        this.create_datetime = create_datetime;
        this.expired_datetime = expired_datetime;
        this.used_datetime = used_datetime;
        this.code = code;
        this.reward_id = reward_id;
        this.app_platform = app_platform;
        this.app_ver = app_ver;
        this.event_user_address = event_user_address;
        this.event_url_path = event_url_path;
    }

    /**
     * No separator is added, so the stored path must end with one. For example, path "/img/c/"
     * with version 3 gives "/img/c/original.gif?3", and a null path gives "nulloriginal.gif?3".
     */
    public String getThumbnailDetailPath() {
        return campaign_thumbnail_detail_path + "original.gif?" + campaign_version;
    }

    /**
     * Uses the same scheme with the small file name; for example, "/img/c/" with version 3 gives
     * "/img/c/tiny.gif?3".
     */
    public String getThumbnailPath() {
        return campaign_thumbnail_path + "tiny.gif?" + campaign_version;
    }
}
