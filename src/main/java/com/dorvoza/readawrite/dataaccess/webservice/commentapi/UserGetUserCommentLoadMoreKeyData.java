/*
 * Groups the three parts of the load-more key carried by UserGetUserCommentData: creation time,
 * user id and edition type key. Each part sits in its own one-string wrapper class. Any part may
 * be null, since nothing here checks them.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

public class UserGetUserCommentLoadMoreKeyData {
    public final UserGetUserCommentLoadMoreKeyCreateMicroTimeFloatData create_micro_time_float;
    public final UserGetUserCommentLoadMoreKeyUserIdData user_id;
    public final UserGetUserCommentLoadMoreKeyUserEditionTypeKeyData user_edition_type_key;

    public UserGetUserCommentLoadMoreKeyData(UserGetUserCommentLoadMoreKeyCreateMicroTimeFloatData create_micro_time_float, UserGetUserCommentLoadMoreKeyUserIdData user_id, UserGetUserCommentLoadMoreKeyUserEditionTypeKeyData user_edition_type_key) {
        this.create_micro_time_float = create_micro_time_float;
        this.user_id = user_id;
        this.user_edition_type_key = user_edition_type_key;
    }
}
