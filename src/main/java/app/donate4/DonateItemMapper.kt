/*
 * Maps a DonateItem to its list row by type: custom and code types get their own row classes, and
 * every other type becomes a DonateItemRow with a fallback name and a formatted price.
 */
package app.donate4

import app.utils.TextUtil
import com.dorvoza.readawrite.business.donate.model.DonateItem
import com.dorvoza.readawrite.business.donate.model.DonateItemType

fun DonateItem.toListItem(): DonateListItem {
    return when (this.donateItemType) {
        DonateItemType.CUSTOM -> DonateItemViewType(donateItemId)
        DonateItemType.CODE -> DonateCodeRow(donateItemId)
        else -> DonateItemRow(
            donateItemId,
            displayName ?: itemName ?: "",
            shadowImageUrl,
            price?.let {
                TextUtil.formatDecimal(it.toDouble())
            } ?: "",
            this.donateItemType == DonateItemType.SPECIAL,
            this.donateItemType == DonateItemType.PACKAGE
        )
    }
}
