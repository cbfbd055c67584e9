/*
 * Gson-mapped top-page entry for a category group that holds two optional cache descriptors, read
 * from category_cache and category_cache_popular_new; either one can be compared with isSame.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.google.gson.annotations.SerializedName

class CategoryGroupTopPageCacheData(@field:SerializedName("category_group_id") val categoryGroupId: Int?, @field:SerializedName("category_group_name") val categoryGroupName: String?, @field:SerializedName("category_style") val categoryStyle: Int?, @field:SerializedName("category_cache") val categoryGroupCache: CategoryGroupCachePathData?, @field:SerializedName("category_cache_popular_new") val categoryGroupCachePopularNew: CategoryGroupCachePathData?)
