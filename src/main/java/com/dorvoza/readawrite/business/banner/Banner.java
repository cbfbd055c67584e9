/*
 * Holds one banner campaign: who it is, which action a tap triggers (one of the ACTION_ codes plus
 * its value and extra value), its image paths, its publisher, a collaboration flag and tag data.
 * Every field is final and set once by the constructor. getImageUrl is the only derived value.
 */
package com.dorvoza.readawrite.business.banner;

import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData;

import java.util.List;

public class Banner {

    // region Constants
    public static final int ACTION_NONE = 0;
    public static final int ACTION_GO_TO_ARTICLE = 1;
    public static final int ACTION_GO_TO_AUTHOR = 2;
    public static final int ACTION_GO_TO_CHAPTER = 3;
    public static final int ACTION_GO_TO_CATEGORY = 4;
    public static final int ACTION_GO_TO_WEBSITE = 5;
    public static final int ACTION_GO_TO_PUBLISHER = 6;
    public static final int ACTION_GO_TO_TAG = 7;
    public static final int ACTION_GO_TO_SPECIES = 8;
    public static final int ACTION_GO_TO_LIST = 9;
    public static final int ACTION_CUSTOM = 10;
    // endregion

    public final int bannerCampaignId;
    public final String bannerCampaignName;
    /**
     * One of the ACTION_ codes above. The constructor does not check the range, so any int is
     * stored as given.
     */
    public final int actionType;
    public final String actionValue;
    public final String extraValue;
    public final String editDate;
    public final List<String> bannerPathList;
    public final int publisherId;
    public final boolean isCollaboration;
    public final List<TagData> tagDataList;

    public Banner(int bannerCampaignId, String bannerCampaignName, int actionType, String actionValue, String extraValue, String editDate, List<String> bannerPathList, int publisherId, boolean isCollaboration, List<TagData> tagDataList) {
        this.bannerCampaignId = bannerCampaignId;
        this.bannerCampaignName = bannerCampaignName;
        this.actionType = actionType;
        this.actionValue = actionValue;
        this.extraValue = extraValue;
        this.editDate = editDate;
        this.bannerPathList = bannerPathList;
        this.publisherId = publisherId;
        this.isCollaboration = isCollaboration;
        this.tagDataList = tagDataList;
    }

    public String getImageUrl() {
        String result = "";

        // A null or empty path list gives the empty string, so this method never returns null.
        if (bannerPathList == null) return result;
        if (bannerPathList.isEmpty()) return result;
        // Only the first path is used, with editDate added as the app query value. For example,
        // path "a.jpg" with editDate "X" gives "a.jpg?app=X". A null editDate becomes the text
        // "null".
        result = bannerPathList.get(0) + "?app=" + editDate;

        return result;
    }
}
