package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.business.articles.model.ImageSize

/**
 * Prefixes each path with baseUrl; with the default "" the paths are returned as they are, e.g.
 * "a.png".
 */
fun ImageSizeData.mapToIconImageSize(baseUrl: String = ""): ImageSize {
    return ImageSize(
        mdpi = baseUrl + mdpi,
        xhdpi = baseUrl + xhdpi,
        xxhdpi = baseUrl + xxhdpi,
    )
}
