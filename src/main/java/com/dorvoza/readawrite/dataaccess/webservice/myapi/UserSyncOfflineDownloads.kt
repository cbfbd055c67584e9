/*
 * Defines the request and reply for the "userSyncOfflineDownloads" call. The request carries a
 * token and a device ID, and the reply is a server timestamp plus a two-level list: each
 * ArticleStatus holds its ChapterStatus entries. Every reply field is nullable, so callers must
 * null-check each level. Flags such as allow_offline, device_match and is_bought arrive as
 * nullable Int values rather than Booleans, so callers compare the numbers themselves.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import java.util.Date
import com.google.gson.annotations.SerializedName

class UserSyncOfflineDownloads {

    companion object {
        const val METHOD_NAME = "userSyncOfflineDownloads"
        const val ERROR_CODE_NOT_FOUND = 6
    }

    /**
     * Unlike the two other sync requests, this one sends no version or sync type, only the token
     * and device_id.
     */
    class Request(
        val token: String?,
        @SerializedName("device_id")
        val deviceId: String
    ) : BaseRequest() {
    }

    class Data(
        @SerializedName("server_datetime")
        val serverDatetime: Date?,
        // Article offline downloads status list
        @SerializedName("articles")
        val articles: List<ArticleStatus>?,
    ) {
        // Article offline downloads status
        class ArticleStatus(
            @SerializedName("article_guid")
            val articleGuid: String?,
            @SerializedName("status")
            val status: Int?,
            @SerializedName("article_name")
            val articleName: String?,
            @SerializedName("article_species")
            val articleSpecies: String?,
            @SerializedName("author_name")
            val authorName: String?,
            @SerializedName("user_id_publisher")
            val userIdPublisher: String?,
            @SerializedName("article_thumbnail_path")
            val articleThumbnailPath: String?,
            @SerializedName("unpromoted_cover_image")
            val unpromotedCoverImage: Int?,
            @SerializedName("allow_offline")
            val allowOffline: Int?,
            @SerializedName("device_match")
            val deviceMatch: Int?,
            @SerializedName("chapters")
            val chapters: List<ChapterStatus>?,
        )

        /**
         * Holds one chapter inside ArticleStatus.chapters. Its status and content_type are raw Int
         * codes that nothing here interprets, and expiredDatetime is parsed into a java.util.Date
         * by Gson.
         */
        class ChapterStatus(
            @SerializedName("chapter_guid")
            val chapterGuid: String?,
            @SerializedName("chapter_title")
            val chapterTitle: String?,
            @SerializedName("chapter_subtitle")
            val chapterSubtitle: String?,
            @SerializedName("chapter_order")
            val chapterOrder: Int?,
            @SerializedName("thumbnail_path")
            val thumbnailPath: String?,
            @SerializedName("thumbnail_edition")
            val thumbnailEdition: String?,
            @SerializedName("content_type")
            val contentType: Int?,
            // The expired date of the chapter
            @SerializedName("expired_datetime")
            val expiredDatetime: Date?,
            @SerializedName("status")
            val status: Int?,
            @SerializedName("baht_price")
            val bahtPrice: Double?,
            @SerializedName("is_bought")
            val isBought: Int?,
        )
    }
}
