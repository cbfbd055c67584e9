/*
 * Defines the request and reply for the "userSyncMyShelf" call. The request carries a nullable
 * token, a version and a sync type, and Data returns shelf articles and deleted articles, each
 * identified only by GUID. Gson maps the snake_case keys through @SerializedName.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import java.util.Date
import com.google.gson.annotations.SerializedName

class UserSyncMyShelf {

    companion object {
        const val METHOD_NAME = "userSyncMyShelf"
    }

    class Request(
        val token: String?,
        val version: String,
        @SerializedName("version_type")
        val versionType: String = VersionType.FULL_SYNC
    ) : BaseRequest() {
    }

    class VersionType {
        companion object {
            const val FULL_SYNC = ""
            const val INCREMENTAL_SYNC = "incremental"
        }
    }

    class Data(
        val update: Int?,
        val version: String?,
        @SerializedName("server_datetime")
        val serverDatetime: Date?,
        @SerializedName("version_type")
        val versionType: String?,
        @SerializedName("article_list")
        val articleList: List<ArticleData>?,
        @SerializedName("deleted_article_list")
        val deletedArticleList: List<ArticleData>?
    ) {

        /**
         * Returns true only when update is exactly 1. Null, 0 or any other number returns false.
         */
        fun isUpdate() : Boolean {
            return update == 1
        }

        class ArticleData(
            @SerializedName("article_guid")
            val articleGuid: String?
        )
    }
}
