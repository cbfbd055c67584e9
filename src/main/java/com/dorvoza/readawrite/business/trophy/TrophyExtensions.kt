/*
 * Adds lookup helpers over TrophyInfo and maps raw integer codes to TrophyDeletedType.
 */
package com.dorvoza.readawrite.business.trophy

import java.util.Date

val TrophyInfo.hasOwnedItems: Boolean
    get() = count > 0

/**
 * Returns the child whose trophyId equals the parent's sequence, or null when none matches.
 */
val TrophyInfo.findChildMatchingSequence
    get() = child.firstOrNull { it.trophyId == sequence }

/**
 * A null id returns null without searching the list.
 */
fun List<TrophyInfo>.findFirstChild(id: Int?): TrophyChild? =
    id?.let {
        this.firstOrNull { info -> info.trophyId == it }
            ?.findChildMatchingSequence
    }

/**
 * Returns the first non-null endDate in list order, not the earliest date.
 */
val TrophyInfo.firstEndDate: Date?
    get() = this.child.mapNotNull { it.endDate }
        .firstOrNull()

/**
 * Any code outside 0 to 3 falls back to Hidden.
 */
fun Int.toTrophyDeletedType(): TrophyDeletedType = when (this) {
    0 -> TrophyDeletedType.ComingSoon
    1 -> TrophyDeletedType.Hidden
    2 -> TrophyDeletedType.Normal
    3 -> TrophyDeletedType.ShowIfOwned
    else -> TrophyDeletedType.Hidden
}
