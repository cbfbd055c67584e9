/*
 * Response data for the donators-by-article call in AnalyticsAPI. It holds a thumbnail path,
 * recent donators, donators for the requested articles and an overall donator list, plus a count
 * for each of the last two lists. The counts are stored fields rather than derived from list
 * sizes, and only the thumbnail path has a setter.
 */
package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi;

import java.util.List;

public class UserGetDonatorByArticleData {
    String thumbnail_path;
    List<DonatorRecentData> donator_list_article_recent;
    List<DonatorData> donator_list_article;
    List<DonatorData> donator_list_all;
    int count_list_article;
    int count_list_all;

    public List<DonatorRecentData> getDonator_list_article_recent() {
        return donator_list_article_recent;
    }

    public List<DonatorData> getDonator_list_article() {
        return donator_list_article;
    }

    public List<DonatorData> getDonator_list_all() {
        return donator_list_all;
    }

    public int getCount_list_article() {
        return count_list_article;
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
