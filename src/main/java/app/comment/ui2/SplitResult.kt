package app.comment.ui2

import app.article.list2.CommentItemViewModel
import app.article.list2.UserProfileItem

/**
 * A page of comments split for the comment section: those shown as comments, and those grouped
 * into the section's rating row as profile items.
 */
data class SplitResult(
    val comments: List<CommentItemViewModel>,
    val groupedItems: List<UserProfileItem>,
)
