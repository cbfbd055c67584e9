/*
 * Immutable banner type record; every value, including enable and editDate, is a String.
 */
package com.dorvoza.readawrite.business.banner

class BannerType(
        val bannerTypeKey: String,
        val bannerPath: String,
        val thumbnailPath: String,
        val bannerText: String,
        val enable: String,
        val editDate: String
)
