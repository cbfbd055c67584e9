/*
 * Describes one GIF search result with its image and preview URLs, its dimensions and its size,
 * and is Parcelable.
 */
package com.dorvoza.readawrite.business.articles.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SearchGifImage(
    val id: String,
    val gifImageUrl: String,
    val previewImageUrl: String,
    val height: Int,
    val width: Int,
    val size: Long
) : Parcelable
