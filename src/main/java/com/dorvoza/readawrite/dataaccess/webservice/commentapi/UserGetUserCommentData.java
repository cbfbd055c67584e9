/*
 * Holds one answer listing a user's comments: a count, the comment entries and a load-more key
 * object. The count is stored as passed and is not derived from the list size.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

import java.util.List;

public class UserGetUserCommentData {
    public final int count;

    public final List<UserGetUserCommentCommentData> comment_list;

    public final UserGetUserCommentLoadMoreKeyData load_more_key;

    public UserGetUserCommentData(int count, List<UserGetUserCommentCommentData> comment_list, UserGetUserCommentLoadMoreKeyData load_more_key) {
        this.count = count;
        this.comment_list = comment_list;
        this.load_more_key = load_more_key;
    }
}
