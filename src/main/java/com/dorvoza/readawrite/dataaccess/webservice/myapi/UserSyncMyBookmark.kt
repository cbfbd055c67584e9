/*
 * Request and response for syncing bookmarks by version. The request sends a token, a version and
 * a version type that defaults to empty. The response returns an update flag, version data, a
 * server time, and chapter and deleted-chapter lists.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.google.gson.annotations.SerializedName
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import java.util.Date

class UserSyncMyBookmark {

    /**
     * token and version are var, so a caller can change them after construction and reuse the
     * object.
     */
    class Request(
        var token: String,
        var version: String?,
        @SerializedName("version_type") val versionType: String = "",
    ) : BaseRequest()

    class Data(
        val update: Int?,
        val version: String?,
        @SerializedName("server_datetime") val serverDatetime: Date?,
        @SerializedName("version_type") val versionType: String?,
        @SerializedName("chapter_list") val chapterList: List<BookmarkChapterData>?,
        @SerializedName("deleted_chapter_list") val deletedChapterList: List<BookmarkChapterData>?,
    ) {
        /**
         * True only when update equals 1; a null or any other value, such as 0 or 2, gives false.
         */
        fun isUpdate(): Boolean {
            return update == 1
        }
    }
}
