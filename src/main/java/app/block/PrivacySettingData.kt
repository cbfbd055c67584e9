/*
 * Holds a user's privacy flags; the nullable fields default to null, as when built from user info
 * alone.
 */
package app.block

data class PrivacySettingData(
    val isShowRecommendedArticle: Boolean,
    val isAllowedPm: Boolean,
    val articleGuid: String? = null,
    val isAllowedComment: Boolean? = null,
    val isAllowedAnonComment: Boolean? = null,
    val isBlockAiCover: Boolean? = null,
    val isBlockFanficAiCover: Boolean? = null,
)
