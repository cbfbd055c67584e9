/*
 * Maps one followed item of a user onto the ORMLite table myfollow, storing its name, guid, type
 * and thumbnail path. The key column is read through getId, which joins username, type and guid,
 * so the same guid followed under two different types gives two rows.
 */
package com.dorvoza.readawrite.dataaccess.localdb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "myfollow")
public class MyFollowDBRecord {

    @DatabaseField(generatedId = false, id = true, useGetSet = true)
    String id;
    @DatabaseField
    String name;
    @DatabaseField
    String username;
    @DatabaseField
    String guid;
    @DatabaseField
    String type;
    @DatabaseField
    String thumbnailPath;

    public MyFollowDBRecord() {
    }

    /**
     * Alias of getGuid. Both getters read the same guid field, and setGuId and setGuid both write
     * it.
     */
    public String getGuId() {
        return guid;
    }

    public String getGuid() {
        return guid;
    }

    /**
     * For example, username "u1", type "t" and guid "g7" give "u1_t_g7". A null part appears as
     * the text "null", and setId does not affect the result.
     */
    public String getId() {
        return username + "_" + type + "_" + guid;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public void setGuId(String guId) {
        this.guid = guId;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public MyFollowDBRecord(String username, String guid, String type) {
        this.username = username;
        this.guid = guid;
        this.type = type;
    }
}
