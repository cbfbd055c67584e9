/*
 * Holds one theme's icon images, plain and clicked, plus an animation string.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

class IconLikeCommentItemData(
    val default: ImageSizeData?,
    val is_click: ImageSizeData?,
    val animation: String?
)
