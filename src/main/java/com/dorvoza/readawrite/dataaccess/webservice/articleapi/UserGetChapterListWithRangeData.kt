/*
 * One page of chapters with total_count, count and chapter_list, all nullable.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

data class UserGetChapterListWithRangeData(
    val total_count: Int?,
    val count: Int?,
    val chapter_list: List<ChapterData>?
)
