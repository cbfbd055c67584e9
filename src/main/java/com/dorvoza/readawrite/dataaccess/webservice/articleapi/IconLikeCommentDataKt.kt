/*
 * Maps per-theme data to IconLikeComment, using one shared fallback item for each null theme.
 */
@file:JvmName("IconLikeCommentDataKt")

package com.dorvoza.readawrite.dataaccess.webservice.articleapi

import com.dorvoza.readawrite.business.articles.model.IconLikeComment

fun IconLikeCommentData.mapToIconLikeComment(): IconLikeComment {
    // Non-null themes pass through as they are, even when their own fields are null.
    val fallback = IconLikeCommentItemData(
        default = ImageSizeData(),
        is_click = ImageSizeData(),
        animation = ""
    )

    return IconLikeComment(
        iconLikeCommentNormal = normal ?: fallback,
        iconLikeCommentSepia = sepia ?: fallback,
        iconLikeCommentNight = night ?: fallback,
        iconLikeCommentDark = dark ?: fallback
    )
}
