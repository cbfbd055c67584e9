package com.dorvoza.readawrite.business.articles.model

import com.dorvoza.readawrite.business.users.BaseUser

/**
 * Fan fic category IDs that use the Fan Fic AI cover axis.
 */
val FANFIC_CATEGORY_ID = setOf(66, 67, 68, 69, 112, 113, 114, 115)

/**
 * Returns true if this category belongs to the Fan Fic AI cover axis, null if no category is given.
 */
fun fanFicAiCoverAxisOf(categoryId: Int?): Boolean? =
    categoryId?.let { it in FANFIC_CATEGORY_ID }

/**
 * Returns true if this article belongs to the Fan Fic AI cover axis.
 */
fun Article.getFanFicAiCoverAxis(): Boolean? = fanFicAiCoverAxisOf(newCategoryId)


/**
 * Check if this user is blocking AI covers for the given category ID.
 * A known category uses its fan fic axis; without a category the user's overall block setting applies.
 */
fun BaseUser.isBlockAiCoverForCategory(categoryId: Int?): Boolean {
    // Null only when categoryId is null; a category outside the fan fic set still gives false, not
    // null.
    val fanFicAiCoverAxis = fanFicAiCoverAxisOf(categoryId)

    // Any known category, even non fan fic, checks the per-axis block; only a missing category
    // falls back to the overall flag.
    return if (fanFicAiCoverAxis != null) isBlockAiCover(fanFicAiCoverAxis)
    else isBlockAiCover(true)
}
