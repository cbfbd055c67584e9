/*
 * Read-only holder of one tag group's id and its default tag's id and name, exposed through plain
 * getters.
 */
package com.dorvoza.readawrite.dataaccess.webservice.tagapi;

public class TagGroupData {
    int default_tag_id;
    String default_tag_name;
    int tag_group_id;

    public int getDefault_tag_id() {
        return default_tag_id;
    }

    public String getDefault_tag_name() {
        return default_tag_name;
    }

    public int getTag_group_id() {
        return tag_group_id;
    }
}
