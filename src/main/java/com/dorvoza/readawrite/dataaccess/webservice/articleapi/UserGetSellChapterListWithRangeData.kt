/*
 * Holds a nullable count and a nullable list of ChapterData entries.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

class UserGetSellChapterListWithRangeData(
    val count: Int?,
    val sell_chapter_list: List<ChapterData>?
)
