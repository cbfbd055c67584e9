/*
 * Pushes one boolean into every known row type of a mixed list through that type's own setter.
 */
package app.comment.ui2

import app.article.list2.CommentItemViewModel
import app.article.list2.RatingListViewModel
import app.comment.write.CommentEditorViewModel
import app.items.ColorThemeItem
import app.items.CommentSortItem
import app.items.IconToggleItem
import app.model3.CoverSettingItem
import app.model3.ListItem2
import app.model3.TapToRetryItem

/**
 * Each of the eight listed types gets the flag through a different method, and any other item is
 * skipped, so an empty list does nothing. The when takes the first matching branch, so an item
 * that matches several types receives only the first call.
 */
fun List<ListItem2>.setItemsSelected(selected: Boolean) {
    forEach { item ->
        when (item) {
            is ColorThemeItem -> item.setDark(selected)
            is CommentEditorViewModel -> item.setHighlighted(selected)
            is CommentSortItem -> item.setLoading(selected)
            is CommentItemViewModel -> item.setRefreshPending(selected)
            is RatingListViewModel -> item.setRatingOnly(selected)
            is CoverSettingItem -> item.applyState(selected)
            is IconToggleItem -> item.applyCheckedState(selected)
            is TapToRetryItem -> item.setLoading(selected)
            else -> Unit
        }
    }
}
