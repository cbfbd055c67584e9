/*
 * Rating icon response data: count, items, default image and clicked-icon paths, each nullable.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

data class IconRatingArticleData(
    val item_count: Int?,
    val item_list: List<IconRatingArticleItemData>?,
    val item_default: ImageSizeData?,
    val item_is_click: IconThemePath?
)
