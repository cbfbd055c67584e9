/*
 * Nullable holder of profile rating icon items, one per theme: normal, sepia, night and dark.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

data class IconRatingProfileData(
    val normal: IconRatingProfileItemData?,
    val sepia: IconRatingProfileItemData?,
    val night: IconRatingProfileItemData?,
    val dark: IconRatingProfileItemData?
)
