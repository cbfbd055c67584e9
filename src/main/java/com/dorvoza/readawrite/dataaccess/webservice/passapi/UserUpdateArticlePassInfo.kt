/*
 * Groups the types of PassAPI.updateArticlePassInfo: Request is posted as the body, and Data
 * arrives wrapped in ResponseBody.
 */
package com.dorvoza.readawrite.dataaccess.webservice.passapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

import java.util.Date

import com.google.gson.annotations.SerializedName

class UserUpdateArticlePassInfo {
    /**
     * Only token may be null; device_id and article_guid are always required.
     */
    class Request(
        val token: String?,
        val device_id: String,
        val article_guid: String
    ) : BaseRequest()

    /**
     * Decoded by Gson from snake_case keys; passTypes holds PassType entries, and any field may be
     * null when its key is absent.
     */
    class Data(
        @SerializedName("pass_types")
        val passTypes: List<PassType>?,
        @SerializedName("usable_pass_count")
        val usablePassCount: Int?,
        @SerializedName("readable_end_hours")
        val readableEndHours: Int?,
        @SerializedName("cache_expire_datetime")
        val cacheExpireDatetime: Date?
    )
}
