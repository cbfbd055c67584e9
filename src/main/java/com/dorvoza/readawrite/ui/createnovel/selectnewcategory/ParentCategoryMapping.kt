/*
 * Turns parent categories into list items in two ways: flattened into child CategoryItems, or one
 * ParentCategoryItem per parent.
 */
package com.dorvoza.readawrite.ui.createnovel.selectnewcategory

import com.dorvoza.readawrite.business.articles.model.ParentCategory

/**
 * Children keep the order of their parents and of each parent's list; an Edit type marks its
 * matching child as chosen.
 */
internal fun List<ParentCategory>.toCategoryItems(selectNewCategoryType: SelectNewCategoryType) =
    flatMap { it.categoryList }.toItems(selectNewCategoryType)

/**
 * JvmName avoids the JVM signature clash with the ChildCategory list toItems.
 */
@JvmName("toParentItems")
internal fun List<ParentCategory>.toItems(selectNewCategoryType: SelectNewCategoryType) = map {
    ParentCategoryItem(
        parentId = it.parentId,
        parentName = it.parentName,
        childCategories = it.categoryList,
        // Only the parent holding the category being edited gets the edit info.
        edit = (selectNewCategoryType as? SelectNewCategoryType.Edit)?.takeIf { edit -> edit.childCategory.parentId == it.parentId }
    )
}
