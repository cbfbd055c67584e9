/*
 * Describes a trophy with its level children and owned count, and derives which children to show
 * from its deleted state.
 */
package com.dorvoza.readawrite.business.trophy

class TrophyInfo(
    val trophyId: Int,
    val name: String,
    val description: String,
    val fullDescription: String,
    val deleted: TrophyDeletedType,
    val trophyThumbnailPath: String,
    val trophyImagePath: String,
    val trophyColor: List<String>,
    val rank: Int,
    val sequence: Int,
    val child: List<TrophyChild>,
    val count: Int
) {
    val visibleChildren: List<TrophyChild>
        get() = when (deleted) {
            TrophyDeletedType.ComingSoon, TrophyDeletedType.Hidden -> emptyList()
            else -> child
        }

    /**
     * This is true for an empty child list, since all() holds when there are no elements.
     */
    val isAllChildrenPermanent: Boolean
        get() = child.all { it.isPermanent }
}
