/*
 * Response data for the donators-by-chapter call in AnalyticsAPI. It holds a thumbnail path,
 * recent donators, donators for the requested chapters and an overall donator list, plus a count
 * for each of the last two lists. The counts are stored fields rather than derived from list
 * sizes, and only the thumbnail path has a setter.
 */
package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi;

import java.util.List;

public class UserGetDonatorByChapterData {
    String thumbnail_path;
    List<DonatorRecentData> donator_list_article_recent;
    List<DonatorData> donator_list_chapter;
    List<DonatorData> donator_list_all;
    int count_list_chapter;
    int count_list_all;

    public List<DonatorRecentData> getDonator_list_article_recent() {
        return donator_list_article_recent;
    }

    public List<DonatorData> getDonator_list_chapter() {
        return donator_list_chapter;
    }

    public List<DonatorData> getDonator_list_all() {
        return donator_list_all;
    }

    public int getCount_list_chapter() {
        return count_list_chapter;
    }

    public int getCount_list_all() {
        return count_list_all;
    }

    public String getThumbnail_path() {
        return thumbnail_path;
    }

    public void setThumbnail_path(String thumbnail_path) {
        this.thumbnail_path = thumbnail_path;
    }
}
