/*
 * Gson-mapped category group whose JSON key category_list is read into categoryCacheList, a list
 * of cache-path entries rather than articles.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.google.gson.annotations.SerializedName

class CategoryGroupCacheData(@field:SerializedName("category_group_id") val categoryGroupId: Int?, @field:SerializedName("category_group_name") val categoryGroupName: String?, @field:SerializedName("category_style") val categoryStyle: Int?, @field:SerializedName("category_list") val categoryCacheList: List<CategoryCachePathData>?)
