/*
 * Groups the parts of the userGetOfflineArticlesStatus call: a Request naming a device and a list
 * of article guids, and a Data reply giving status per article and per chapter. Gson's
 * SerializedName maps the snake_case JSON keys onto camelCase properties. Every reply field is
 * nullable, so callers must handle missing values at each level.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.google.gson.annotations.SerializedName
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import java.util.Date

class UserGetOfflineArticlesStatus {

    companion object {
        /**
         * Kept in the companion as a compile-time constant, so callers can reference it without an
         * instance.
         */
        const val METHOD_NAME = "userGetOfflineArticlesStatus"
    }

    class Data(
        @SerializedName("server_datetime") val serverDatetime: Date?,
        @SerializedName("articles") val articles: List<ArticleStatus>?
    ) {
        class ArticleStatus(
            @SerializedName("article_guid") val articleGuid: String?,
            @SerializedName("status") val status: Int?,
            @SerializedName("allow_offline") val allowOffline: Int?,
            @SerializedName("device_match") val deviceMatch: Int?,
            @SerializedName("chapters") val chapters: List<ChapterStatus>?
        )

        /**
         * The JSON key expired_datetime is read into expiresAt; the annotation, not the property
         * name, decides the mapping.
         */
        class ChapterStatus(
            @SerializedName("chapter_guid") val chapterGuid: String?,
            @SerializedName("expired_datetime") val expiresAt: Date?,
            @SerializedName("status") val status: Int?,
            @SerializedName("baht_price") val bahtPrice: Double?,
            @SerializedName("is_bought") val isBought: Int?
        )
    }

    /**
     * Only token may be null; device_id and article_guid_list are required when building the
     * request.
     */
    class Request(
        val token: String?,
        @SerializedName("device_id") val deviceId: String,
        @SerializedName("article_guid_list") val articleGuids: List<String>
    ) : BaseRequest()
}
