/*
 * Read-only review record with a getter for each of its sixteen fields. It has no constructor or
 * setters, so its fields are filled only by same-package code or by reflection, as a deserializer
 * does.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import java.util.Date;

public class ReviewData {
    String article_guid;
    String article_name;
    String article_species;
    /**
     * Held as java.util.Date, while UserEditReviewRequest takes create_date as a String, so
     * reusing this value there needs a conversion.
     */
    Date create_date;
    /**
     * Primitive int, so a missing value reads as 0 rather than null; the same holds for deleted.
     */
    int delete_permission;
    String delete_reason;
    int deleted;
    String display_name;
    Date edit_date;
    String ip_address;
    String review_edition;
    /**
     * The review id and the edition are kept as strings, not numbers.
     */
    String review_id;
    String review_message;
    int thumbs_down;
    int thumbs_up;
    String user_id;

    public String getArticle_guid() {
        return this.article_guid;
    }

    public String getArticle_name() {
        return this.article_name;
    }

    public String getArticle_species() {
        return this.article_species;
    }

    public Date getCreate_date() {
        return this.create_date;
    }

    public int getDelete_permission() {
        return this.delete_permission;
    }

    public String getDelete_reason() {
        return this.delete_reason;
    }

    public int getDeleted() {
        return this.deleted;
    }

    public String getDisplay_name() {
        return this.display_name;
    }

    public Date getEdit_date() {
        return this.edit_date;
    }

    public String getIp_address() {
        return this.ip_address;
    }

    public String getReview_edition() {
        return this.review_edition;
    }

    public String getReview_id() {
        return this.review_id;
    }

    public String getReview_message() {
        return this.review_message;
    }

    public int getThumbs_down() {
        return this.thumbs_down;
    }

    public int getThumbs_up() {
        return this.thumbs_up;
    }

    public String getUser_id() {
        return this.user_id;
    }
}
