/*
 * Maps each shelf log filter constant to one fixed species category, its check state.
 */
package app.checkstate

import app.article.species.SpeciesCategory
import com.dorvoza.readawrite.ui.myreading.myshelf.ShelfLogFilter

/**
 * With no else branch, any new filter constant fails compilation until mapped here.
 */
internal fun ShelfLogFilter.toCheckState() = when (this) {
    ShelfLogFilter.LOG_ALL_CHECK -> SpeciesCategory.Standard
    ShelfLogFilter.LOG_NEW_CHECK -> SpeciesCategory.Long
    ShelfLogFilter.LOG_UPDATE_CHECK -> SpeciesCategory.Limited
    ShelfLogFilter.LOG_ETC_CHECK -> SpeciesCategory.Extended
    ShelfLogFilter.LOG_END_CHECK -> SpeciesCategory.Short
}
