package app.search

import com.dorvoza.readawrite.business.articles.model.ArticleSpecies

/**
 * Each dialog method takes the action to run once the user confirms.
 */
interface ArticleSpeciesListener {
    fun showConfirmDialog(onConfirm: () -> Unit)
    fun showWarningDialog(onConfirm: () -> Unit)
    fun showInfoDialog(onConfirm: () -> Unit)
    fun onSpeciesSelected(species: ArticleSpecies)
}
