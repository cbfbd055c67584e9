/*
 * Groups the request, reply data and constants for deleting offline downloads. A Request names the
 * device and lists the article and chapter guids to remove. The reply's Data gives how many items
 * were deleted and, in its nested QuotaStatus, how many articles and chapters the quota uses
 * afterwards. Every reply field is nullable, so a missing count reads as null, not zero.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

import com.google.gson.annotations.SerializedName

class DeleteOfflineDownloads {

    /**
     * Either guid list can be left out when a Request is built, and it is then sent as an empty
     * list.
     */
    class Request(
        val token: String?,
        @SerializedName("device_id") val deviceId: String,
        @SerializedName("article_guid_list") val articleGuidList: List<String> = emptyList(),
        @SerializedName("chapter_guid_list") val chapterGuidList: List<String> = emptyList()
    ) : BaseRequest()

    class QuotaStatus(
        @SerializedName("articles_used") val articlesUsed: Int?,
        @SerializedName("chapters_used") val chaptersUsed: Int?
    )

    class Data(
        @SerializedName("deleted_count") val deletedCount: Int?,
        @SerializedName("quota_status") val quotaStatus: QuotaStatus?
    )

    companion object {
        /**
         * Method name
         *
         * Delete offline download
         */
        const val METHOD_NAME = "userDeleteOfflineDownloads"
        const val ERROR_CODE_INVALID_TOKEN = 97
        const val ERROR_CODE_INPUT_TOO_LARGE_ALT = 7
        const val ERROR_CODE_INPUT_TOO_LARGE = 4
        const val ERROR_CODE_DEVICE_MISMATCH = 8
        const val ERROR_CODE_MAINTENANCE = 972

        /**
         * Request does not check this limit on either list itself.
         */
        const val MAX_LIST_SIZE = 500
    }
}
