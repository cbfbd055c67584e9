package com.dorvoza.readawrite.dataaccess.webservice.cacheapi

import s7.c_2

/**
 * The cache dates and version arrive as raw strings, and no parsing happens here.
 */
data class GetTopWeekCacheData(
    @c_2("cache_path") val cachePath: String?,
    @c_2("latest_cache_date") val latestCacheDate: String?,
    @c_2("oldest_cache_date") val oldestCacheDate: String?,
    @c_2("version") val version: String?
)
