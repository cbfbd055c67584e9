/*
 * Parcelable choice passed to the category style screen: Create for a new style, or Edit carrying
 * the CategoryStyle being changed, each with an optional old category id.
 */
package com.dorvoza.readawrite.ui.createnovel.selectarticletype

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SelectCategoryStyleType : Parcelable {
    abstract val currentOldCategoryId: Int?

    @Parcelize
    data class Create(
        override val currentOldCategoryId: Int? = null,
    ) : SelectCategoryStyleType()

    @Parcelize
    data class Edit(
        val categoryStyle: CategoryStyle,
        override val currentOldCategoryId: Int?,
    ) : SelectCategoryStyleType()
}
