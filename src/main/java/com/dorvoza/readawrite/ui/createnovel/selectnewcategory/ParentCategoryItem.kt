/*
 * List row for one parent category and its child categories. The diff checks treat rows with equal
 * parentId as the same item and compare only parentName for content.
 */
package com.dorvoza.readawrite.ui.createnovel.selectnewcategory

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ChildCategory
import app.model3.ListItem2

class ParentCategoryItem(
    val parentId: Int?,
    val parentName: String,
    val childCategories: List<ChildCategory>,
    edit: SelectNewCategoryType.Edit?
) : ListItem2 {
    override val layoutRes: Int
        get() = R.layout.recyclerview_item_parent_category

    override fun areItemsTheSame(other: ListItem2): Boolean {
        return other is ParentCategoryItem && other.parentId == parentId
    }

    override fun areContentsSame(other: ListItem2): Boolean {
        return other is ParentCategoryItem && other.parentName == parentName
    }

    /**
     * Only the parent row holding the edited category is given edit, so every other row has
     * editing false and an empty initialCategoryName.
     */
    val editing: Boolean = edit != null
    val initialCategoryName: String = edit?.childCategory?.categoryName2.orEmpty()
}
