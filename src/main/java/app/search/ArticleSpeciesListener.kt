/*
 * Requests to show page-type, sort and species options, each given an onConfirm callback, plus a
 * species-selection hook.
 */
package app.search

import com.dorvoza.readawrite.business.articles.model.ArticleSpecies

interface ArticleSpeciesListener {
    fun showPageTypeOptions(onConfirm: () -> Unit)
    fun showSortOptions(onConfirm: () -> Unit)
    fun showSpeciesOptions(onConfirm: () -> Unit)
    fun onSpeciesSelected(species: ArticleSpecies)
}
