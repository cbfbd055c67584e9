/*
 * Holds one pass type decoded by Gson, each property mapped from its snake_case JSON key by
 * @SerializedName; every property is nullable, so a missing key leaves null and readers must check
 * before use.
 */
package com.dorvoza.readawrite.dataaccess.webservice.passapi

import java.util.Date

import com.google.gson.annotations.SerializedName

/**
 * A plain class rather than a data class, so equality is by reference.
 */
class PassType(
    @SerializedName("pass_type_guid")
    val passTypeGuid: String?,
    @SerializedName("start_datetime")
    val startDatetime: Date?,
    @SerializedName("end_datetime")
    val endDatetime: Date?,
    @SerializedName("pass_type_name")
    val passTypeName: String?,
    @SerializedName("pass_type_description")
    val passTypeDescription: String?,
    @SerializedName("for_article_id")
    val forArticleId: Int?,
    @SerializedName("unlock_before_hours")
    val unlockBeforeHours: Int?,
    @SerializedName("readable_end_hours")
    val readableEndHours: Int?,
    @SerializedName("next_obtain_hours")
    val nextObtainHours: Int?,
    @SerializedName("max_obtain_amount")
    val maxObtainAmount: Int?,
    @SerializedName("max_total_amount")
    val maxTotalAmount: Int?
)
