/*
 * Closed set of one-shot events, each a data class carrying the ids, flags or text its handler
 * needs. Because the class is sealed, a when over ListDetailEvent can list all four cases without
 * an else branch.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail

sealed class ListDetailEvent {
    data class GoToArticleDetail(
        val articleGuid: String,
        val imageCoverUrl: String,
        val showArticleBlocked: Boolean
    ) : ListDetailEvent()

    data class OpenReviewListDialog(
        val listGuid: String,
        val articleGuid: String,
        val review: String
    ) : ListDetailEvent()

    data class ShowMoreDialog(
        val articleGuid: String,
        val listGuid: String,
        val isOwnerMyList: Boolean,
        val haveReview: Boolean
    ) : ListDetailEvent()

    data class ShowReviewFullTextDialog(val reviewText: String) : ListDetailEvent()
}
