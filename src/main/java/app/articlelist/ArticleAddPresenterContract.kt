/*
 * Adds refresh and next-page loading to click and toggle handling for article presenters.
 */
package app.articlelist

import app.click.ClickHandler
import app.addtomylist.ToggleListener

interface ArticleAddPresenterContract : ClickHandler, ToggleListener {
    fun refresh(isReload: Boolean)
    fun loadNextPage()

}
