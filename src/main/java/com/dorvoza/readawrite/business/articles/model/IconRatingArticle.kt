/*
 * Exposes the rating-icon URLs for an article: the first item's animation, a density-sized default
 * icon and a theme-chosen clicked-state icon. The default icon ignores the theme. The clicked icon
 * reads ResourceUtils on each access.
 */
package com.dorvoza.readawrite.business.articles.model

import app.binding.adapters.ResourceUtils
import app.utils.UiHelper
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.IconThemePath
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.mapToIconImageSize

class IconRatingArticle(
    val itemCount: Int,
    val itemList: List<IconRatingArticleItem>,
    private val itemDefault: ImageSize,
    private val itemIsClick: IconThemePath
) {

    val urlAnimateDefault: String
        get() = if (itemList.isNotEmpty())
            /**
             * With an empty itemList the result is an empty string, not a bare CDN prefix.
             */
            itemList[0].urlAnimation
        else ""

    /**
     * UiHelper picks the size for screen density, and no theme lookup is done here.
     */
    val urlIconDefault: String get() = "https://cdn.readawrite.com/" + UiHelper.getImageSizeForDensity(itemDefault)

    // Theme index: 0 normal, 1 night, 2 sepia, 3 dark, anything else falls back to normal
    val urlIconIsClick: String
        get() = "https://cdn.readawrite.com/" + when (ResourceUtils.getCurrentTheme()) {
            // A null path for the chosen theme makes the URL end in the text "null".
            0 -> itemIsClick.normal?.mapToIconImageSize()?.convertToStringUrlByDensity()
            1 -> itemIsClick.night?.mapToIconImageSize()?.convertToStringUrlByDensity()
            2 -> itemIsClick.sepia?.mapToIconImageSize()?.convertToStringUrlByDensity()
            3 -> itemIsClick.dark?.mapToIconImageSize()?.convertToStringUrlByDensity()
            else -> itemIsClick.normal?.mapToIconImageSize()?.convertToStringUrlByDensity()
        }
}
