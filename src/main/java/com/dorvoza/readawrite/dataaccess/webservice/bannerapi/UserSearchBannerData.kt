package com.dorvoza.readawrite.dataaccess.webservice.bannerapi

/**
 * The answer of a banner search: the banners found, or null when there are none.
 */
class UserSearchBannerData(
    val banner_list: List<BannerItemData>?,
)
