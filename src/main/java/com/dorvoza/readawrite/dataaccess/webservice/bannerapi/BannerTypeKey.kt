/*
 * Pairs each constant with a fixed typeKey string, for example BANNER with MINI.
 */
package com.dorvoza.readawrite.dataaccess.webservice.bannerapi

enum class BannerTypeKey(val typeKey: String) {
    BANNER("MINI"),
    MENU_BANNER("MENU"),
    BANNER_WEBTOON("MINI3")
}
