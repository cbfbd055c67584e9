/*
 * Request that pairs an article-chapter GUID with an integer sort order.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

data class ChapterListRequest(val article_chapter_guid: String, val sort_chapter_order: Int)
