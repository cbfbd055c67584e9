/*
 * Callbacks for an item picked by type and value, a new ArticleRemover filter, and refresh.
 */
package app.articlelist

import app.addtomylist.ArticleRemover

interface ItemSelectionListener {
    fun onItemSelected(type: String, value: String)
    fun onFilterChanged(filter: ArticleRemover)
    fun onRefresh()
}
