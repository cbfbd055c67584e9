/*
 * Gson-mapped category with an id, name, style code and list of articles; every field is nullable,
 * so absent JSON keys are left as null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.myapi.ArticleData

import com.google.gson.annotations.SerializedName

class CategoryArticleData(@field:SerializedName("category_id") val categoryId: Int?, @field:SerializedName("category_name") val categoryName: String?, @field:SerializedName("category_style") val categoryStyle: Int?, @field:SerializedName("article_list") val articleList: List<ArticleData>?)
