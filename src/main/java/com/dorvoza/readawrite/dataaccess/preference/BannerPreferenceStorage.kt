/*
 * Declares storage for banner lists keyed by a banner slot and an app version string, plus each
 * slot's last-shown time and dismissed state.
 */
package com.dorvoza.readawrite.dataaccess.preference

import com.dorvoza.readawrite.business.banner.Banner
import com.dorvoza.readawrite.dataaccess.webservice.bannerapi.BannerTypeKey

interface BannerPreferenceStorage {
    fun saveBanners(banners: List<Banner>, slot: BannerTypeKey, appVersion: String)
    fun getBanners(slot: BannerTypeKey, appVersion: String): MutableList<Banner>?
    fun getLastShownTime(slot: BannerTypeKey, appVersion: String): Long
    fun isDismissed(slot: BannerTypeKey, appVersion: String): Boolean
}
