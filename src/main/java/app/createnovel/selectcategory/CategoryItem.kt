/*
 * Selectable category entry that extends ChapterSelectItem, forwarding its id, name, description
 * and initial choice. It adds style, count and thumbnail data.
 */
package app.createnovel.selectcategory

import app.briderix.ChapterSelectItem

class CategoryItem internal constructor(
    val categoryId: Int,
    val categoryName2: String,
    val categoryStyleId: String,
    val description: String,
    val count: Int?,
    val categoryThumbnail: String,
    isChoose: Boolean
) : ChapterSelectItem(categoryId, categoryName2, description, isChoose)
