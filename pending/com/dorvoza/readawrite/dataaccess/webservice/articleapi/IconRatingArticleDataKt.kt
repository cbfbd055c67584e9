@file:JvmName("IconRatingArticleDataKt")

package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.business.articles.model.IconRatingArticle
import com.dorvoza.readawrite.business.articles.model.IconRatingArticleItem
import com.dorvoza.readawrite.business.articles.model.ImageSize

fun IconRatingArticleData.mapToIconRatingArticle(): IconRatingArticle {
    // A single instance is shared by every item that lacks path_file_name and by item_is_click.
    val fallbackPath = IconThemePath(
        normal = ImageSizeData(),
        sepia = ImageSizeData(),
        night = ImageSizeData(),
        dark = ImageSizeData()
    )

    // The count and list fall back on their own: a null item_count gives 0 even when item_list has
    // entries.
    return IconRatingArticle(
        item_count = this.item_count ?: 0,
        item_list = this.item_list?.map {
            IconRatingArticleItem(
                animation_file_name = it.animation_file_name ?: "",
                file_name = it.file_name ?: "",
                path_file_name = it.path_file_name ?: fallbackPath,
                path_animation_file_name = it.path_animation_file_name ?: ""
            )
        } ?: emptyList(),
        item_default = this.item_default?.mapToIconImageSize() ?: ImageSize("", "", ""),
        item_is_click = this.item_is_click ?: fallbackPath
    )
}
