/*
 * Gson-mapped category group with a style code and a nested list of categories, each of which
 * carries its own articles.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.google.gson.annotations.SerializedName

class CategoryGroupArticleData(@field:SerializedName("category_group_id") val categoryGroupId: Int?, @field:SerializedName("category_group_name") val categoryGroupName: String?, @field:SerializedName("category_style") val categoryStyle: Int?, @field:SerializedName("category_list") val categoryList: List<CategoryArticleData>?)
