/*
 * Caches banner lists as JSON in a private SharedPreferences file, keyed by banner type key and
 * sub-key, along with the time each list was saved. saveBanners writes both entries,
 * getLastShownTime reads the saved time, and isDismissed and getBanners treat a key pair as
 * present only once that time is nonzero.
 */
package com.dorvoza.readawrite.dataaccess.preference

import android.content.Context
import android.content.SharedPreferences

import app.utils.DeviceId

import com.google.gson.reflect.TypeToken
import com.dorvoza.android.lib.gsonx.GsonHelper
import com.dorvoza.readawrite.business.banner.Banner
import com.dorvoza.readawrite.dataaccess.webservice.bannerapi.BannerTypeKey

class PreferenceBannerDataSource : BannerPreferenceStorage {
    private val preferences: SharedPreferences =
        DeviceId.getInstance().context.getSharedPreferences("banner_preference", Context.MODE_PRIVATE)

    /**
     * True once any save time exists for the pair, so a pair never saved reads as false.
     */
    override fun isDismissed(type: BannerTypeKey, subKey: String): Boolean {
        return getLastShownTime(type, subKey) != 0L
    }

    override fun saveBanners(banners: List<Banner>, type: BannerTypeKey, subKey: String) {
        // The time and items go in two separate edits, each applied asynchronously.
        preferences.edit().putLong("download_time/${type.typeKey}/${subKey.orEmpty()}", System.currentTimeMillis()).apply()
        preferences.edit().putString("items/${type.typeKey}/${subKey.orEmpty()}", GsonHelper.toJSONStrWithNonSerialized(banners)).apply()
    }

    private fun loadBanners(type: BannerTypeKey, subKey: String?): List<Banner> {
        val json = preferences.getString("items/${type.typeKey}/${subKey.orEmpty()}", "").orEmpty()

        // A missing entry gives an empty string, and both a null parse and a parse exception also
        // end in an empty list.
        return if (json.isNotEmpty()) {
            try {
                GsonHelper.fromJson(json, object : TypeToken<List<Banner>>() {}.type) ?: emptyList()
            } catch (_: Exception) {
                emptyList()
            }
        } else {
            emptyList()
        }
    }

    override fun getBanners(type: BannerTypeKey, subKey: String): MutableList<Banner>? {
        // Banners are returned only after a save has recorded a download time; otherwise the
        // result is null even if items exist.
        return if (!isDismissed(type, subKey)) {
            null
        } else {
            loadBanners(type, subKey).toMutableList()
        }
    }

    override fun getLastShownTime(type: BannerTypeKey, subKey: String): Long {
        // Zero is the default and means no save was recorded for this pair.
        return preferences.getLong("download_time/${type.typeKey}/${subKey.orEmpty()}", 0L)
    }

    companion object
}
