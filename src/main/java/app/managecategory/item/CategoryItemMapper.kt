package app.managecategory.item

import app.model3.ListItem2
import com.dorvoza.readawrite.business.articles.model.Category

/**
 * Maps a list of [Category] objects to a list of [ListItem2] objects by transforming each [Category] into a [CategoryItem].
 * This function uses the [mapIndexed] utility to transform the list.
 *
 * @return A list of [ListItem2] objects representing the transformed categories.
 */
fun List<Category>.toCategoryItems(): List<ListItem2> {
    // An empty list maps to an empty list; the isNotEmpty checks never change a result inside the
    // lambda.
    return mapIndexed { index, category ->
        CategoryItem(
            id = category.id,
            thumbnailUrl = category.categoryThumnail,
            title = category.name,
            description = category.description,
            isFirst = isNotEmpty() && index == 0,
            isLast = isNotEmpty() && size - 1 == index // The bottom padding is set for the last item
        )
    }
}
