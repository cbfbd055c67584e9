/*
 * Combines toggle, search, suggestion and click callbacks with reload and refresh entry points,
 * implemented by StoreSearchPresenter.
 */
package app.articlelist

import app.binding.adapters.BasePresenter
import app.click.ClickHandler
import app.addtomylist.ToggleListener
import app.search.SearchContract
import app.search.SuggestListener

interface StoreSearchPresenterContract : ToggleListener, BasePresenter, SearchContract,
    SuggestListener, ClickHandler {

    fun reloadArticles()

    override fun onRefresh()

}
