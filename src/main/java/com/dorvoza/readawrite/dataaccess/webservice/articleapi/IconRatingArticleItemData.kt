/*
 * Nullable fields for one article rating icon: file names, per-theme paths and an animation frame
 * count.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi

data class IconRatingArticleItemData(
    val file_name: String?,
    val animation_file_name: String?,
    val path_file_name: IconThemePath?,
    val path_animation_file_name: String?,
    val animation_frame_count: Int?
)
