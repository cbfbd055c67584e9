/*
 * Callbacks for editing, picking an ArticleSpecies, advancing and exiting.
 */
package app.search

import com.dorvoza.readawrite.business.articles.model.ArticleSpecies

interface ArticleSpeciesActions {
    fun onEdit()
    fun onSpecies(item: ArticleSpecies)
    fun onNext()
    fun onExit()
}
