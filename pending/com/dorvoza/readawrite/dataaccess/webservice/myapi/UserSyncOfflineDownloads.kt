package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import java.util.Date
import s7.c_2

class UserSyncOfflineDownloads {

    companion object {
        const val METHOD_NAME = "userSyncOfflineDownloads"
        /**
         * Error code 6 is kept here as the not-found result of this call, so callers can tell it
         * apart from other failures.
         */
        const val ERROR_CODE_NOT_FOUND = 6
    }

    /**
     * Request body for the userSyncOfflineDownloads call; deviceId is required while token may be
     * null.
     */
    class Request(
        val token: String?,
        @c_2("device_id")
        val deviceId: String
    ) : BaseRequest() {
    }

    /**
     * Every field may be absent from the response, so articles can be null rather than empty.
     */
    class Data(
        @c_2("server_datetime")
        val serverDatetime: Date?,
        // Article offline downloads status list
        @c_2("articles")
        val articles: List<ArticleStatus>?,
    ) {
        // Article offline downloads status
        class ArticleStatus(
            @c_2("article_guid")
            val articleGuid: String?,
            @c_2("status")
            val status: Int?,
            @c_2("article_name")
            val articleName: String?,
            @c_2("article_species")
            val articleSpecies: String?,
            @c_2("author_name")
            val authorName: String?,
            @c_2("user_id_publisher")
            val userIdPublisher: String?,
            @c_2("article_thumbnail_path")
            val articleThumbnailPath: String?,
            @c_2("unpromoted_cover_image")
            val unpromotedCoverImage: Int?,
            @c_2("allow_offline")
            val allowOffline: Int?,
            @c_2("device_match")
            val deviceMatch: Int?,
            @c_2("chapters")
            val chapters: List<ChapterStatus>?,
        )

        /**
         * Per-chapter offline status nested inside each ArticleStatus; several flags such as
         * isBought arrive as Int values rather than Boolean, and every field may be null.
         */
        class ChapterStatus(
            @c_2("chapter_guid")
            val chapterGuid: String?,
            @c_2("chapter_title")
            val chapterTitle: String?,
            @c_2("chapter_subtitle")
            val chapterSubtitle: String?,
            @c_2("chapter_order")
            val chapterOrder: Int?,
            @c_2("thumbnail_path")
            val thumbnailPath: String?,
            @c_2("thumbnail_edition")
            val thumbnailEdition: String?,
            @c_2("content_type")
            val contentType: Int?,
            // The expired date of the chapter
            @c_2("expired_datetime")
            val expiredDatetime: Date?,
            @c_2("status")
            val status: Int?,
            @c_2("baht_price")
            val bahtPrice: Double?,
            @c_2("is_bought")
            val isBought: Int?,
        )
    }
}
