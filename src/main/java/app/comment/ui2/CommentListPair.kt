/*
 * Holds two lists of items: comments and rating-only entries.
 */
package app.comment.ui2

import app.model3.ListItem2

class CommentListPair(
    val comments: List<ListItem2>,
    val ratingOnly: List<ListItem2>
)
