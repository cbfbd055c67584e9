package managecategory

/**
 * Posted on the EventBus when the category picker has chosen the category [toCategoryId]
 * ([toCategoryName]) to stand in place of [fromCategoryId] (null when the picker was opened for
 * no category).
 */
data class NewCategoryRequest(
    val fromCategoryId: Int?,
    val toCategoryId: Int,
    val toCategoryName: String,
)
