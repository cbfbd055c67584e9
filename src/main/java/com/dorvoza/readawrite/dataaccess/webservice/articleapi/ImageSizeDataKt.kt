/*
 * Turns ImageSizeData into ImageSize by putting baseUrl in front of each name that is present.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.business.articles.model.ImageSize

fun ImageSizeData.mapToIconImageSize(baseUrl: String = ""): ImageSize {
    return ImageSize(
        mdpi = mdpi?.let { baseUrl + it }.orEmpty(),
        xhdpi = xhdpi?.let { baseUrl + it }.orEmpty(),
        xxhdpi = xxhdpi?.let { baseUrl + it }.orEmpty(),
    )
}
