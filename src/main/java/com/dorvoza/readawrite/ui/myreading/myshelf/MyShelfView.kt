/*
 * Declares the contract for a shelf screen that shows a list of Article values and switches
 * between empty, loading and list states. It also handles per-item menus, edit checks, delete
 * prompts and messages, with ChapterActionListener typed to MyShelfPresenter.ArticleMoreMenu.
 */
package com.dorvoza.readawrite.ui.myreading.myshelf

import androidx.databinding.ObservableBoolean
import app.binding.adapters.BasePresenter
import app.myreading.MyReadingPage
import app.myreading.SpeciesToggleListener
import app.myreading.items.ArticleListItemViewModel
import app.mylist3.MyListPresenterContract
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.ui.view.listbottomsheet.ChapterActionListener

/**
 * MyShelf View
 */
interface MyShelfView: SpeciesToggleListener, MyReadingPage, BasePresenter, ChapterActionListener<MyShelfPresenter.ArticleMoreMenu>, MyListPresenterContract {
    fun showEmptyState()
    fun showLoading()
    fun hideProgress()
    fun showArticles(articles : List<Article>)
    fun refreshShelf()
    fun showMoreMenu(item: ArticleListItemViewModel)
    fun canEdit(filterperson: ArticleListItemViewModel): Boolean
    fun showMessage(message : String)
    fun openArticle(filterperson: ArticleListItemViewModel)
    /**
     * A deletion is identified by a guid string and an isSeries flag, not by a list item.
     */
    fun showDeleteConfirm(guid : String, isSeries : Boolean)
    fun bindEmptyState(emptyState: ObservableBoolean)
    fun dismissDialog()
}
