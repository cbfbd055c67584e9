/*
 * Gson-mapped reading progress for one chat-style chapter: bubble count, latest bubble number, a
 * finish flag and a content type, all held as integers.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.google.gson.annotations.SerializedName

class ArticleUpdateViewChat(
    @field:SerializedName("article_guid") val articleGuid: String,
    @field:SerializedName("chapter_guid") val chapterGuid: String,
    @field:SerializedName("bubble_count") val bubbleCount: Int,
    @field:SerializedName("latest_bubble_no") val latestBubbleNo: Int,
    @field:SerializedName("is_finish_reading") val isFinishReading: Int,
    @field:SerializedName("content_type") val contentType: Int
)
