/*
 * View contract for an author's article list: it shows the chosen species, a message, an error or
 * an empty state, and it inherits image, click and item-click callbacks.
 */
package app.authorpage

import app.binding.adapters.ImageProfileCallback
import app.binding.adapters.ItemClickListener
import app.myreading.ClickHandler
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies

interface AuthorArticleListView : ImageProfileCallback, ClickHandler, ItemClickListener {
    fun showSpecies(species: ArticleSpecies?)
    fun showMessage(message: String)
    fun showError(message: String)
    fun showEmpty()
}
