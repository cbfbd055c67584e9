/*
 * Holds one boolean read by a getter of the same name. It is false when unset.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

public class UserCheckAlreadyCommentArticleData {
    boolean is_already_comment;

    public boolean is_already_comment() {
        return this.is_already_comment;
    }
}
