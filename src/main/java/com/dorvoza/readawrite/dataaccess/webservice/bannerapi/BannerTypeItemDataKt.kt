@file:JvmName("BannerTypeItemDataKt")

package com.dorvoza.readawrite.dataaccess.webservice.bannerapi

/**
 * Null receiver returns an empty list; a missing path becomes empty, as in mapToBannerTypeList.
 */
internal fun List<BannerTypeItemData>?.mapToBannerPathList(): List<String> {
    return this?.map {
        it.banner_path.orEmpty()
    }.orEmpty()
}
