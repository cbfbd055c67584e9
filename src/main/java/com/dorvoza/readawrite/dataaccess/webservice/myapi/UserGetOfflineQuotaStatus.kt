/*
 * Describes the request and response shapes of the offline quota status call. Request carries only
 * the token, and the SerializedName keys map the snake_case JSON onto Data, which nests a
 * QuotaDetail holding one TierQuota per tier plus a cooldown. Data's computed properties pick the
 * tier that applies from the isVip flag and read the article and chapter limits from that tier.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import java.util.Date
import com.google.gson.annotations.SerializedName

class UserGetOfflineQuotaStatus {
    companion object {
        const val METHOD_NAME = "userGetOfflineQuotaStatus"
    }

    class Request(
        val token: String?
    ) : BaseRequest()

    data class TierQuota(
        @SerializedName("lifetime_day") val lifetimeDay: Int?,
        @SerializedName("article_limit") val articleLimit: Int?,
        @SerializedName("chapter_limit") val chapterLimit: Int?,
        @SerializedName("device_limit") val deviceLimit: Int?
    )

    data class QuotaDetail(
        @SerializedName("vip") val vip: TierQuota?,
        @SerializedName("non_vip") val nonVip: TierQuota?,
        @SerializedName("cooldown_day") val cooldownDay: Int?
    )

    data class Data(
        @SerializedName("is_vip") val isVip: Int?,
        @SerializedName("articles_used") val articlesUsed: Int?,
        @SerializedName("chapters_used") val chaptersUsed: Int?,
        @SerializedName("device_id") val deviceId: String?,
        @SerializedName("device_name") val deviceName: String?,
        @SerializedName("device_cooldown_until") val deviceCooldownUntil: Date?,
        @SerializedName("offline_quota_detail") val quotaDetail: QuotaDetail?
    ) {
        /**
         * Only an isVip of exactly 1 selects the vip tier; 0, any other value or null falls
         * through to nonVip, and a null quotaDetail yields null.
         */
        val currentTier: TierQuota? get() = if (isVip == 1) quotaDetail?.vip else quotaDetail?.nonVip

        val articlesMax: Int? get() = currentTier?.articleLimit
        val chaptersMax: Int? get() = currentTier?.chapterLimit
    }
}
