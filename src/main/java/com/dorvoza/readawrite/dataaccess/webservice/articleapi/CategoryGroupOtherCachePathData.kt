/*
 * Gson-mapped cache entry for a category group, with path, version, item count and page count;
 * only version and count take their JSON keys from their property names.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.google.gson.annotations.SerializedName

class CategoryGroupOtherCachePathData(@field:SerializedName("category_group_id") val categoryGroupId: Int?, @field:SerializedName("category_group_name") val categoryGroupName: String?, @field:SerializedName("category_style") val categoryStyle: Int?, @field:SerializedName("cache_path") val cachePath: String?, val version: Int?, val count: Int?, @field:SerializedName("page_count") val pageCount: Int?)
