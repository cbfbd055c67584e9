/*
 * Holds a user id and a display name, exposed through getters only; the package-private fields
 * have no constructor or setter here.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

public class CommentThumbsData {
    int user_id;
    String display_name;

    public int getUser_id() {
        return user_id;
    }

    public String getDisplay_name() {
        return display_name;
    }
}
