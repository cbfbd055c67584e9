/*
 * Converts nullable article icon data into the business IconRatingArticleItem, replacing each
 * missing field with an empty value.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.business.articles.model.IconRatingArticleItem

fun IconRatingArticleItemData.mapToIconRatingArticleItem(): IconRatingArticleItem {
    return IconRatingArticleItem(
        animationItemName = animation_file_name ?: "",
        itemName = file_name ?: "",
        pathFileName = path_file_name ?: IconThemePath(
            normal = ImageSizeData(),
            sepia = ImageSizeData(),
            night = ImageSizeData(),
            dark = ImageSizeData(),
        ),
        pathAnimation = path_animation_file_name ?: ""
    )
}
