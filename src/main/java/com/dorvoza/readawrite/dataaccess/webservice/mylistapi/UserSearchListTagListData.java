/*
 * Immutable tag entry on a searched list, holding only an id and a name, both strings set in the
 * constructor.
 */
package com.dorvoza.readawrite.dataaccess.webservice.mylistapi;

public class UserSearchListTagListData {
    public final  String tag_id;
    public final  String tag_name;

    public UserSearchListTagListData(String tag_id, String tag_name) {
        this.tag_id = tag_id;
        this.tag_name = tag_name;
    }
}
