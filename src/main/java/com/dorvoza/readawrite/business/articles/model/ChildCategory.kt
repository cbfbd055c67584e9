/*
 * Holds one child category as a parcelable value, with its display name, optional style,
 * description, optional parent id and thumbnail address.
 */
package com.dorvoza.readawrite.business.articles.model

import android.os.Parcelable
import com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChildCategory(
    val categoryId: Int,
    val categoryName2: String,
    val categoryStyle: CategoryStyle?,
    val description: String,
    val parentId: Int?,
    val categoryThumbnail: String
) : Parcelable
