/*
 * Gson-mapped pair of an article GUID and an optional chapter GUID, serialized under snake_case
 * keys.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.google.gson.annotations.SerializedName

class ArticleUpdateView(@field:SerializedName("article_guid") val articleGuid: String, @field:SerializedName("chapter_guid") val chapterGuid: String?)
