package com.dorvoza.readawrite.dataaccess.webservice.myapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest
import java.util.Date
import s7.c_2

class UserGetOfflineQuotaStatus {
    companion object {
        const val METHOD_NAME = "userGetOfflineQuotaStatus"
    }

    class Request(
        val token: String?
    ) : BaseRequest()

    /**
     * Every limit is nullable because any field may be missing from the response.
     */
    data class TierQuota(
        @c_2("lifetime_day") val lifetimeDay: Int?,
        @c_2("article_limit") val articleLimit: Int?,
        @c_2("chapter_limit") val chapterLimit: Int?,
        @c_2("device_limit") val deviceLimit: Int?
    )

    data class QuotaDetail(
        @c_2("vip") val vip: TierQuota?,
        @c_2("non_vip") val nonVip: TierQuota?,
        @c_2("cooldown_day") val cooldownDay: Int?
    )

    data class Data(
        @c_2("is_vip") val isVip: Int?,
        @c_2("articles_used") val articlesUsed: Int?,
        @c_2("chapters_used") val chaptersUsed: Int?,
        @c_2("device_id") val deviceId: String?,
        @c_2("device_name") val deviceName: String?,
        @c_2("device_cooldown_until") val deviceCooldownUntil: Date?,
        @c_2("offline_quota_detail") val quotaDetail: QuotaDetail?
    ) {
        /**
         * Only an isVip value of exactly 1 selects the vip tier; null, 0 or any other value falls
         * back to nonVip.
         */
        val currentTier: TierQuota? get() = if (isVip == 1) quotaDetail?.vip else quotaDetail?.nonVip

        /**
         * Null when the tier or its limit is absent, so callers must not read null as zero.
         */
        val articlesMax: Int? get() = currentTier?.articleLimit
        val chaptersMax: Int? get() = currentTier?.chapterLimit
    }
}
