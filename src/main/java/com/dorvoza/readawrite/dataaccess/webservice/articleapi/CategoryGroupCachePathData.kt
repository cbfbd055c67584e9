/*
 * Gson-mapped pair of version and cache path for a category group's cache.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.google.gson.annotations.SerializedName

class CategoryGroupCachePathData(val version: Int?, @field:SerializedName("cache_path") val cachePath: String?)
