/*
 * Gson data class describing the top-week cache, holding a cache path, the latest and oldest cache
 * dates as raw strings, and a version string.
 */
package com.dorvoza.readawrite.dataaccess.webservice.cacheapi

import com.google.gson.annotations.SerializedName

data class GetTopWeekCacheData(
    @SerializedName("cache_path") val cachePath: String?,
    @SerializedName("latest_cache_date") val latestCacheDate: String?,
    @SerializedName("oldest_cache_date") val oldestCacheDate: String?,
    @SerializedName("version") val version: String?
)
