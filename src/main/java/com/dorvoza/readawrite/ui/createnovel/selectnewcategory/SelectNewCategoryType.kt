/*
 * Parcelable input describing how the category picker opens: Create for a new article, Edit for an
 * existing one carrying its current ChildCategory. The mappings use that childCategory to mark the
 * chosen child and to hand edit info to its parent row.
 */
package com.dorvoza.readawrite.ui.createnovel.selectnewcategory

import android.os.Parcelable
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.model.ChildCategory
import com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle
import com.dorvoza.readawrite.utils.Language
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over it needs only the Create and Edit branches.
 */
sealed class SelectNewCategoryType: Parcelable {
    abstract val categoryStyle: CategoryStyle
    abstract val articleSpecies: ArticleSpecies
    abstract val language: Language?
    abstract val forceCartoonSpecies: Boolean

    @Parcelize
    data class Create(
        override val categoryStyle: CategoryStyle,
        override val articleSpecies: ArticleSpecies,
        override val forceCartoonSpecies: Boolean,
        override val language: Language?,
    ) : SelectNewCategoryType()

    /**
     * forceCartoonSpecies defaults to false and language to null, so callers may pass only the
     * style, the species and the current category.
     */
    @Parcelize
    data class Edit(
        override val categoryStyle: CategoryStyle,
        override val articleSpecies: ArticleSpecies,
        val childCategory: ChildCategory,
        override val forceCartoonSpecies: Boolean = false,
        override val language: Language? = null,
    ) : SelectNewCategoryType()
}
