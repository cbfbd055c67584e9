/*
 * Immutable holder for four component objects that together form the load_more_key of
 * PublisherGetPublisherArticleCommentRequest. It does no checks, so any part may be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.commentapi;

public class PublisherGetPublisherArticleCommentLoadMoreKeyData {
    public final UserGetUserCommentLoadMoreKeyCreateMicroTimeFloatData create_micro_time_float;
    public final UserGetUserCommentLoadMoreKeyUserIdData user_id;
    public final UserIdOwnerLoadMoreKey user_id_owner;
    public final UserEditionTypeKeyLoadMoreKeyData user_edition_type_key;

    public PublisherGetPublisherArticleCommentLoadMoreKeyData(UserGetUserCommentLoadMoreKeyCreateMicroTimeFloatData create_micro_time_float, UserGetUserCommentLoadMoreKeyUserIdData user_id, UserIdOwnerLoadMoreKey user_id_owner, UserEditionTypeKeyLoadMoreKeyData publisherEditionTypeKeyLoadMoreKeyData) {
        this.create_micro_time_float = create_micro_time_float;
        this.user_id = user_id;
        this.user_id_owner = user_id_owner;
        // The parameter named for a publisher edition-type key is stored in user_edition_type_key.
        // Callers pass it as the fourth argument.
        this.user_edition_type_key = publisherEditionTypeKeyLoadMoreKeyData;
    }
}
