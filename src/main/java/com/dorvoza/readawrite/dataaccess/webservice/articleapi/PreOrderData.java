/*
 * Holds one pre-order's synopsis, thumbnail path, numeric id and guid behind plain getters; with
 * no setters or constructor, its fields are filled from outside the class.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi;

public class PreOrderData {
    String pre_order_synopsis;
    String pre_order_thumbnail_path;
    int pre_order_id;
    String pre_order_guid;

    public String getPre_order_synopsis() {
        return pre_order_synopsis;
    }

    public String getPre_order_thumbnail_path() {
        return pre_order_thumbnail_path;
    }

    public int getPre_order_id() {
        return pre_order_id;
    }

    public String getPre_order_guid() {
        return pre_order_guid;
    }
}
