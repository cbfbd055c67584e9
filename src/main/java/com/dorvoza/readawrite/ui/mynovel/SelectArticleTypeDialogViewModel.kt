/*
 * Holds the choices made in the article-type dialog as a Parcelable, with every field nullable so
 * a partly filled selection can be saved and restored; ChapterType's two cases are parcelized
 * singleton objects.
 */
package com.dorvoza.readawrite.ui.mynovel

import android.os.Parcelable
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectArticleTypeDialogViewModel(
    val categoryStyle: CategoryStyle?,
    val species: ArticleSpecies?,
    val chapterType: ChapterType?,
    val isTranslation: Boolean?
) : Parcelable {
    sealed class ChapterType : Parcelable {
        @Parcelize
        object SingleChapter : ChapterType()

        @Parcelize
        object MultiChapter : ChapterType()
    }
}
