/*
 * Holds one donator entry of a donation response: user and chapter IDs, a display name, the order
 * count and amount, a show-donator flag and per-item detail rows. Only the name has a public
 * setter, so it is the one field other classes can replace through this API.
 */
package com.dorvoza.readawrite.dataaccess.webservice.analyticsapi;

import java.util.List;

public class DonatorData {
    String user_id;
    String donator_name;
    int chapter_id;
    int order_count;
    float order_amount;
    boolean is_show_donator;
    List<DonateItemDetailData> detail;

    public String getUserId() {
        return user_id;
    }

    public String getDonator_name() {
        return donator_name;
    }

    public void setDonator_name(String value) {
        this.donator_name = value;
    }

    public int getChapterId() {
        return chapter_id;
    }

    public int getOrder_count() {
        return order_count;
    }

    public float getOrder_amount() {
        return order_amount;
    }

    public List<DonateItemDetailData> getDetail() {
        return detail;
    }

    public boolean isShowDonator() {
        return is_show_donator;
    }
}
