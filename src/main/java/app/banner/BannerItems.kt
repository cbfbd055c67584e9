/*
 * Converts fetched banners into list items. It reads the title text size setting once and uses it
 * to pick each item's starting icon.
 */
package app.banner

import app.callback3.ManagerLocator
import com.dorvoza.readawrite.business.banner.Banner

internal fun List<Banner>.toBannerItems(): List<BannerItem2> {
    val textSize = ManagerLocator.getSettingManager().getTitleTextSize()
    val items = map { s: Banner ->
        BannerItem2(
            s.imageUrl,
            s.actionType,
            s.actionValue,
            s.extraValue,
            s.bannerCampaignName
        ).also {
            // Apply the user's title text size setting to the new item
            when (textSize) {
                // Values other than 1, 2 or 3 leave the icon at its initial retry drawable.
                1 -> {
                    it.onRetryClick()
                }
                2 -> {
                    it.onLoadingStart()
                }
                3 -> {
                    it.onLoadingEnd()
                }
            }
        }
    }
    return items
}
