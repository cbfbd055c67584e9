/*
 * Holds a category id, a list position and a new category name.
 */
package managecategory

class CategoryNameUpdate(
    private val categoryId: Int?,
    private val position: Int,
    private val newCategoryName: String
)
