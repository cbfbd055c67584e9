/*
 * Turns a rating info's icon items into AnimationItem rows for a list group.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail

import com.dorvoza.readawrite.business.articles.model.RatingInfo
import app.model3.ItemGroup
import app.model3.ListItem2
import app.article.list2.AnimationItem

class RatingItemsHolder(info: RatingInfo?) : ItemGroup {
    override fun areItemsTheSame(item: ListItem2): Boolean {
        // Returns false for every item, so no item is matched as the same as this group.
        return false
    }

    /**
     * A null info, icon rating or item list yields an empty list; the rows are built once, at
     * construction.
     */
    override val items: List<ListItem2> = info?.iconRatingArticle?.itemList?.map { itemList ->
        AnimationItem(
            itemList.itemName,
            itemList.urlAnimation,
            itemList.urlIcon
        )
    } ?: emptyList()
}
