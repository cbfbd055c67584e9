/*
 * Converts between the list row CategoryItem and the ChildCategory model in both directions. The
 * CategoryItem count field carries the child's parentId both ways, and the style travels as its
 * label string.
 */
package com.dorvoza.readawrite.ui.createnovel.selectnewcategory

import app.createnovel.category.toCategoryStyle
import app.createnovel.selectcategory.CategoryItem
import com.dorvoza.readawrite.business.articles.model.ChildCategory

internal fun CategoryItem.toChildCategory() = ChildCategory(
    categoryId = this.categoryId,
    categoryName2 = this.categoryName2,
    categoryStyle = this.categoryStyleId.toCategoryStyle(),
    description = this.description,
    parentId = this.count,
    categoryThumbnail = this.categoryThumbnail,
)
/**
 * JvmName keeps this from clashing on the JVM with the ParentCategory list toItems, since both
 * take an erased List.
 */
@JvmName("toChildCategoryItems")
internal fun List<ChildCategory>.toItems(type: SelectNewCategoryType?): List<CategoryItem> = map {
    // isChoose is true only for an Edit type whose child category id matches this item, so a
    // Create type marks nothing.
    CategoryItem(
        categoryId = it.categoryId,
        categoryName2 = it.categoryName2,
        categoryStyleId = it.categoryStyle?.label.orEmpty(),
        description = it.description,
        count = it.parentId,
        categoryThumbnail = it.categoryThumbnail,
        isChoose = type is SelectNewCategoryType.Edit && type.childCategory.categoryId == it.categoryId
    )
}
