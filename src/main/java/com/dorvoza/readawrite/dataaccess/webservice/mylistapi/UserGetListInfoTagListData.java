/*
 * Immutable tag entry in list info data: id, group id, display order and name, all strings set
 * once in the constructor. Because the display order is a string, ordering by it as text puts "10"
 * before "2".
 */
package com.dorvoza.readawrite.dataaccess.webservice.mylistapi;

public class UserGetListInfoTagListData {
    public  final String tag_id;
    public final String tag_group_id;
    public final String tag_display_order;
    public final  String tag_name;

    public UserGetListInfoTagListData(String tag_id, String tag_group_id, String tag_display_order, String tag_name) {
        this.tag_id = tag_id;
        this.tag_group_id = tag_group_id;
        this.tag_display_order = tag_display_order;
        this.tag_name = tag_name;
    }
}
