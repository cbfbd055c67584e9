/*
 * Combines two search view contracts and adds reload and a saved-article check.
 */
package app.addtomylist

import app.search.SearchContentView
import app.search.SearchNewView

interface ArticleListContract : SearchContentView, SearchNewView {
    fun reload()
    fun isArticleSaved(articleId: String): Boolean
}
