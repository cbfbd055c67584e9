/*
 * Gson-mapped category entry that points to a cache path, with version, item count and page count;
 * version and count use their property names as JSON keys.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.google.gson.annotations.SerializedName

class CategoryCachePathData(@field:SerializedName("category_id") val categoryId: Int?, @field:SerializedName("category_name") val categoryName: String?, @field:SerializedName("category_style") val categoryStyle: Int?, @field:SerializedName("cache_path") val cachePath: String?, val version: Int?, val count: Int?, @field:SerializedName("page_count") val pageCount: Int?)
