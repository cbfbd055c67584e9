@file:JvmName("BannerTypeItemDataKt")

package com.dorvoza.readawrite.dataaccess.webservice.bannerapi

import utils.formatPath

/**
 * Null receiver returns an empty list; each path goes through formatPath.
 */
internal fun List<BannerTypeItemData>?.mapToBannerPathList(): List<String> {
    return this?.map {
        formatPath(it.banner_path)
    }.orEmpty()
}
