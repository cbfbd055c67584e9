/*
 * Shows a bottom sheet listing the articles for one tab, and lets the user close it or switch on
 * the favorite-only filter. The tab string comes from the arguments that newInstance sets. The
 * items come from the activity-scoped SearchNewViewModel, and the same list feeds both the adapter
 * and an ArticleListViewModel made by TabViewModelFactory. That ViewModel's events then open the
 * article detail screen or scroll the list.
 */
package com.dorvoza.readawrite.ui.store.searchnew

import app.binding.adapters.ItemRecyclerAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.addtomylist.ArticleItem
import app.addtomylist.toArticleItems
import app.binding.SearchResultBinding2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import app.search.ArticleListViewModel

class ArticleTabDialog : BaseBindingBottomSheet<SearchResultBinding2>() {
    override val layoutResId = R.layout.recyclerview_item_rating_only_comment_2

    override val dimAmount = 0.4f

    private val searchViewModel by activityViewModels<SearchNewViewModel>()

    /**
     * Lazy, so the arguments are read on first use; a dialog not made by newInstance has no tab,
     * and the !! calls in readTabArgument throw.
     */
    private val tab by lazy { readTabArgument(this) }
    /**
     * Reads the activity-scoped ViewModel, so it must first be touched after the fragment is
     * attached; bindView reaches it through submitItems or the factory.
     */
    private val items by lazy { loadArticleItems(this) }

    /**
     * The dialog itself goes into the factory so the ViewModel is built from the same items list;
     * viewModels keeps the instance in the fragment's ViewModelStore, so create runs only when
     * none is stored yet.
     */
    private val articleViewModel by viewModels<ArticleListViewModel>(
        factoryProducer = { TabViewModelFactory(this, arguments, this) }
    )

    override fun bindView(binding: SearchResultBinding2, savedInstanceState: Bundle?) {
        binding?.viewModel = searchViewModel

        val delegate = ItemRecyclerAdapter(articleViewModel)
        delegate.submitItems(items)

        binding?.resultList?.adapter = delegate

        // Each state event opens the detail screen, using the activity as a fallback context and
        // dropping the event when neither context nor activity exists.
        articleViewModel.articleListEvent.observe(this) { state ->
            val context = context ?: activity ?: return@observe
            ArticleDetailActivity.launch(context, state!!)
        }

        articleViewModel.positionEvent.observe(this) { position ->
            binding?.resultList?.scrollToPosition(position!!)
        }

        binding?.coverImage?.setOnClickListener(::onCloseClick)
        binding?.actionButton?.setOnClickListener(::onConfirmClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // The filter is flipped on the shared activity ViewModel, so the change outlives this
        // dialog.
        searchViewModel.toggleFavoriteOnly()

        dismiss()
    }

    companion object {
        private const val BUNDLE_TAB = "argTab"

        fun newInstance(tab: String): ArticleTabDialog {
            val dialog = ArticleTabDialog()

            dialog.arguments = Bundle().also { args ->
                args.putString(BUNDLE_TAB, tab)
            }

            return dialog
        }

        private fun readTabArgument(dialog: ArticleTabDialog): String {
            val args = dialog.arguments!!
            return args.getString(BUNDLE_TAB)!!
        }

        private fun loadArticleItems(dialog: ArticleTabDialog): List<ArticleItem> {
            val articles = dialog.searchViewModel.articlesFor(dialog.tab)
            return articles.toArticleItems()
        }
    }

    private class TabViewModelFactory(
        fragment: Fragment,
        bundle: Bundle?,
        private val dialog: ArticleTabDialog
    ) : AbstractSavedStateViewModelFactory(fragment, bundle) {
        /**
         * The key, class and SavedStateHandle are ignored; every request builds an
         * ArticleListViewModel from the dialog's items.
         */
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            return ArticleListViewModel(dialog.items) as T
        }
    }
}
