/*
 * Converts a banner search response into Banner objects by handing its banner_list to
 * mapToBannerList.
 */
package com.dorvoza.readawrite.dataaccess.webservice.bannerapi

import com.dorvoza.readawrite.business.banner.Banner

internal class BannerDataMapper {

    fun transform(data: UserSearchBannerData): List<Banner> = data.banner_list.mapToBannerList()
}
