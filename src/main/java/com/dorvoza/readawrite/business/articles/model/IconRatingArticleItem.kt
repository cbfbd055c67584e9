/*
 * Describes one rating choice and builds its CDN URLs. The animation path is prefixed exactly as
 * given. The icon path is chosen for the current theme and sized for screen density on every read.
 */
package com.dorvoza.readawrite.business.articles.model

import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.IconThemePath
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.mapToIconImageSize

data class IconRatingArticleItem(
    val animationItemName: String,
    val itemName: String,
    val pathFileName: IconThemePath,
    val pathAnimation: String
) {

    /**
     * No theme choice or density mapping is applied here; IconRatingArticle uses this for its
     * first item.
     */
    val urlAnimation: String get() = "https://cdn.readawrite.com/$pathAnimation"

    // Theme index: 0 normal, 1 night, 2 sepia, 3 dark, anything else falls back to normal
    val urlIcon: String
        get() = "https://cdn.readawrite.com/" + when (ResourceUtils.getCurrentTheme()) {
            // A null path for the chosen theme gives null, which concatenation turns into the text
            // "null" at the end of the URL.
            0 -> pathFileName.normal?.mapToIconImageSize()?.convertToStringUrlByDensity()
            1 -> pathFileName.night?.mapToIconImageSize()?.convertToStringUrlByDensity()
            2 -> pathFileName.sepia?.mapToIconImageSize()?.convertToStringUrlByDensity()
            3 -> pathFileName.dark?.mapToIconImageSize()?.convertToStringUrlByDensity()
            else -> pathFileName.normal?.mapToIconImageSize()?.convertToStringUrlByDensity()
        }
}
