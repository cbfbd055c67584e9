/*
 * Batches release schedules for several chapters under one token, with an optional collaborator
 * flag.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

data class PublisherSetChapterReleaseScheduleListRequest(
    val token: String,
    val chapter_list: List<ChapterReleaseScheduleModel>,
    val is_collaborator: Int?
)
