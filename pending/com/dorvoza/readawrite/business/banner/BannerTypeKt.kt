/*
 * Maps a nullable list of web-service banner type items to BannerType values in the same order; a
 * null list yields an empty list.
 */
@file:JvmName("BannerTypeKt")

package com.dorvoza.readawrite.business.banner

import com.dorvoza.readawrite.dataaccess.webservice.bannerapi.BannerTypeItemData
import ml.orDefault

fun List<BannerTypeItemData>?.mapToBannerTypeList() = this?.map { bannerTypeItemData ->
    bannerTypeItemData.run {
        // Each raw field passes through orDefault to fill the constructor's non-null String
        // parameters.
        BannerType(
                bannerTypeKey = banner_type_key.orDefault(),
                bannerPath = banner_path.orDefault(),
                thumbnailPath = thumbnail_path.orDefault(),
                bannerText = banner_text.orDefault(),
                enable = enable.orDefault(),
                editDate = edit_date.orDefault(),
        )
    }
} ?: emptyList()
