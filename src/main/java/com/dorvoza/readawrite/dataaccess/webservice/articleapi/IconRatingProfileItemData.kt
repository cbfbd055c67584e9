/*
 * Pairs a default image set with an is_click image set.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

class IconRatingProfileItemData(
    val default: ImageSizeData?,
    val is_click: ImageSizeData?
)
