/*
 * Maps nullable rating icon data to IconRatingArticle, replacing each null with a default value.
 */
@file:JvmName("IconRatingArticleDataKt")

package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.business.articles.model.IconRatingArticle
import com.dorvoza.readawrite.business.articles.model.IconRatingArticleItem
import com.dorvoza.readawrite.business.articles.model.ImageSize

fun IconRatingArticleData.mapToIconRatingArticle(): IconRatingArticle {
    // Built once per call and shared by itemIsClick and by every item that lacks path_file_name.
    val fallbackPath = IconThemePath(
        normal = ImageSizeData(),
        sepia = ImageSizeData(),
        night = ImageSizeData(),
        dark = ImageSizeData()
    )

    // The count comes from item_count, not from the list size: a null count with two items gives 0
    // and two items.
    return IconRatingArticle(
        itemCount = this.item_count ?: 0,
        itemList = this.item_list?.map {
            // Missing names and a missing animation path become empty strings.
            IconRatingArticleItem(
                animationItemName = it.animation_file_name ?: "",
                itemName = it.file_name ?: "",
                pathFileName = it.path_file_name ?: fallbackPath,
                pathAnimation = it.path_animation_file_name ?: ""
            )
        } ?: emptyList(),
        itemDefault = this.item_default?.mapToIconImageSize() ?: ImageSize("", "", ""),
        itemIsClick = this.item_is_click ?: fallbackPath
    )
}
