/*
 * Picks the like-comment icon assets that match the current app theme and turns them into full CDN
 * URLs. Four theme variants of item data are held privately. Each getter asks ResourceUtils for
 * the theme on every read, so results follow theme changes without rebuilding the object. Image
 * paths go through mapToIconImageSize and a density-based conversion before the CDN prefix is
 * added, while animation paths are appended unchanged.
 */
package com.dorvoza.readawrite.business.articles.model

import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.IconLikeCommentItemData
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.mapToIconImageSize

data class IconLikeComment(
    private val iconLikeCommentNormal: IconLikeCommentItemData,
    private val iconLikeCommentSepia: IconLikeCommentItemData,
    private val iconLikeCommentNight: IconLikeCommentItemData,
    private val iconLikeCommentDark: IconLikeCommentItemData
) {

    // Theme index: 0 normal, 1 night, 2 sepia, 3 dark, anything else falls back to normal
    val iconAnimation: String
        get() = "https://cdn.readawrite.com/" + when (ResourceUtils.getCurrentTheme()) {
            0 -> iconLikeCommentNormal.animation
            // Index 1 maps to night even though the constructor lists sepia second, so parameter
            // order does not match theme order.
            1 -> iconLikeCommentNight.animation
            2 -> iconLikeCommentSepia.animation
            3 -> iconLikeCommentDark.animation
            else -> iconLikeCommentNormal.animation
        }
    val iconDefault: String
        get() = "https://cdn.readawrite.com/" + when (ResourceUtils.getCurrentTheme()) {
            // If default is null, the safe-call chain gives null and string concatenation appends
            // the text "null", so the result ends in "null" instead of throwing.
            0 -> iconLikeCommentNormal.default?.mapToIconImageSize()?.convertToStringUrlByDensity()
            1 -> iconLikeCommentNight.default?.mapToIconImageSize()?.convertToStringUrlByDensity()
            2 -> iconLikeCommentSepia.default?.mapToIconImageSize()?.convertToStringUrlByDensity()
            3 -> iconLikeCommentDark.default?.mapToIconImageSize()?.convertToStringUrlByDensity()
            else -> iconLikeCommentNormal.default?.mapToIconImageSize()?.convertToStringUrlByDensity()
        }
    val iconIsClick: String
        get() = "https://cdn.readawrite.com/" + when (ResourceUtils.getCurrentTheme()) {
            // is_click follows the same theme choice and null handling as default above.
            0 -> iconLikeCommentNormal.is_click?.mapToIconImageSize()?.convertToStringUrlByDensity()
            1 -> iconLikeCommentNight.is_click?.mapToIconImageSize()?.convertToStringUrlByDensity()
            2 -> iconLikeCommentSepia.is_click?.mapToIconImageSize()?.convertToStringUrlByDensity()
            3 -> iconLikeCommentDark.is_click?.mapToIconImageSize()?.convertToStringUrlByDensity()
            else -> iconLikeCommentNormal.is_click?.mapToIconImageSize()?.convertToStringUrlByDensity()
        }
}
