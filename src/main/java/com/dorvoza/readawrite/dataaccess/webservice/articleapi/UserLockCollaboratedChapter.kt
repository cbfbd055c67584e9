/*
 * Holds the request for locking a collaborated chapter and the failure payload. That payload gives
 * the locking user's id, name and last lock time.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

import java.util.Date

import com.google.gson.annotations.SerializedName

class UserLockCollaboratedChapter {

    class FailureWithData(
        @SerializedName("user_id_locker") val userIdLocker : Int?,
        @SerializedName("user_locker_name") val userLockerName : String?,
        @SerializedName("last_lock_datetime") val lastLockDatetime: Date?
    )

    /**
     * Unlike other requests, all three fields are non-null Strings and must be supplied.
     */
    class Request(
            val token: String,
            val article_guid: String,
            val chapter_guid: String
    ) : BaseRequest()
}
