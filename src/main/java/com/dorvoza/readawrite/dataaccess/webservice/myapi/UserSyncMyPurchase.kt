/*
 * Defines the request and reply for the "userSyncMyPurchase" call. The caller sends a token, a
 * version and an optional article GUID, and gets back Data listing purchased chapters, chapter
 * passes and deleted chapters. Gson maps the snake_case JSON keys onto these properties.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import java.util.Date
import com.google.gson.annotations.SerializedName

class UserSyncMyPurchase {

    companion object {
        const val METHOD_NAME = "userSyncMyPurchase"
    }

    /**
     * articleGuid may stay null. versionType is FULL_SYNC unless the caller passes
     * INCREMENTAL_SYNC or another string.
     */
    class Request(
        val token: String,
        @SerializedName("article_guid")
        val articleGuid: String? = null,
        val version: String,
        @SerializedName("version_type")
        val versionType: String = VersionType.FULL_SYNC,
    ) : BaseRequest() {
    }

    class VersionType {
        companion object {
            const val FULL_SYNC = ""
            const val INCREMENTAL_SYNC = "incremental"
        }
    }

    /**
     * Every field is nullable, so readers must handle any key the reply omits.
     */
    class Data(
        val update: Int?,
        val version: String?,
        @SerializedName("server_datetime")
        val serverDatetime: Date?,
        @SerializedName("version_type")
        val versionType: String?,
        @SerializedName("chapter_list")
        val chapterList: List<PurchaseChapter>?,
        @SerializedName("chapter_pass_list")
        val chapterPassList: List<PassChapter>?,
        @SerializedName("deleted_chapter_list")
        val deletedChapterList: List<PurchaseChapter>?
    )
}
