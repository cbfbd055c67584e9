/*
 * Maps nullable per-theme profile icon data into IconRatingProfile so that every theme slot gets a
 * non-null item.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.business.articles.model.IconRatingProfile

fun IconRatingProfileData.mapToIconRatingProfile(): IconRatingProfile {

    // One shared instance fills every missing theme, so up to four slots can hold the same object,
    // with empty-string image names.
    val defaultEmptyProfileItem =
        IconRatingProfileItemData(default = ImageSizeData(), is_click = ImageSizeData())

    return IconRatingProfile(
        iconRatingProfileNormal = normal ?: defaultEmptyProfileItem,
        iconRatingProfileSepia = sepia ?: defaultEmptyProfileItem,
        iconRatingProfileNight = night ?: defaultEmptyProfileItem,
        iconRatingProfileDark = dark ?: defaultEmptyProfileItem
    )
}
