/*
 * Maps web-service responses to PrivacySettingData, either from user info, page info and optional
 * AI-cover data together, or from user info alone.
 */
package app.block

import kotlin.Triple
import com.dorvoza.readawrite.dataaccess.webservice.myapi.GetUserPageInfoData
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserGetBlockAiCover
import com.dorvoza.readawrite.dataaccess.webservice.userapi.UserGetUserInfoData

/**
 * A numeric flag counts as true only when it equals 1, so any other value maps to false.
 */
fun Triple<UserGetUserInfoData, GetUserPageInfoData, UserGetBlockAiCover.Data?>.toPrivacySettingData(): PrivacySettingData {
    val (userInfo, pageInfo, blockAiCover) = this

    // If the AI-cover data is null, both AI-cover flags stay null rather than false.
    return PrivacySettingData(
        isShowRecommendedArticle = userInfo.is_show_recommended_article == 1,
        isAllowedPm = userInfo.is_allowed_pm == 1,
        articleGuid = pageInfo.articleGuid,
        isAllowedComment = pageInfo.allow_comment,
        isAllowedAnonComment = pageInfo.allow_anon_comment,
        isBlockAiCover = blockAiCover?.let { it.isBlockAiCover == 1 },
        isBlockFanficAiCover = blockAiCover?.let { it.isBlockFanficAiCover }?.let { it.toInt() == 1 },
    )
}

fun fromUserInfo(data: UserGetUserInfoData) = PrivacySettingData(
    isShowRecommendedArticle = data.is_show_recommended_article == 1,
    isAllowedPm = data.is_allowed_pm == 1,
)
