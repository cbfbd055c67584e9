/*
 * Turns a TrophyInfo and a caller-supplied apiOrder into a SortTrophyItem, with the public method
 * handing off to a private builder.
 */
package app.publisher.trophy

import com.dorvoza.readawrite.business.trophy.TrophyInfo
import com.dorvoza.readawrite.business.trophy.getFirstEndDate

object TrophyItemMapper {
    fun toTrophyItem(trophy: TrophyInfo, apiOrder: Int): SortTrophyItem =
        buildTrophyItem(trophy, apiOrder)

    /**
     * The id, name and image path are copied as they are; receivedAt is 0L when getFirstEndDate
     * gives null.
     */
    private fun buildTrophyItem(trophy: TrophyInfo, apiOrder: Int): SortTrophyItem =
        SortTrophyItem(
            id = trophy.trophyId,
            name = trophy.trophyName,
            thumbnailUrl = trophy.trophyImagePath,
            receivedAt = trophy.getFirstEndDate()?.time ?: 0L,
            apiOrder = apiOrder
        )
}
