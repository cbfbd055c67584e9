/*
 * Turns a click on an article row into a one-shot ArticlePageState event, then maps later
 * paragraph selections back to positions in the full constructor list and publishes them through
 * positionEvent.
 */
package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.addtomylist.ArticleItem
import app.binding.adapters.ItemClickListener
import app.reader.detail.ParagraphSelectListener
import app.utils.SingleLiveEvent
import com.dorvoza.readawrite.ui.store.ArticlePageState
import com.dorvoza.readawrite.ui.store.filterUnhiddenItems
import com.dorvoza.readawrite.ui.store.indexOfArticle
import app.model3.ArticleDetailPageItem
import app.model3.ListItem2

class ArticleListViewModel(private val articles: List<ArticleItem>) : ViewModel(), ItemClickListener {

    val articleListEvent = SingleLiveEvent<ArticlePageState>()
    val positionEvent = SingleLiveEvent<Int>()

    override fun onItemClicked(articleItemViewModel: ListItem2) {
        if (articleItemViewModel !is ArticleDetailPageItem)
            return

        // This local shadows the property: from here on, articles means the unhidden subset, and a
        // null result drops the click without emitting anything.
        val articles = this.articles.filterUnhiddenItems() ?: return
        val position = articles.indexOfArticle(articleItemViewModel)

        val articlePageState = ArticlePageState(MutableLiveData(articles), position, object : ParagraphSelectListener {
            override fun onParagraphSelected(paragraph: Int) {
                // Receives both the unhidden subset and the full list, so the index it returns is
                // a position in the full list; a negative result emits nothing.
                val adjustedPosition = ArticlePageState.findIndexInAllItems(paragraph, articles, this@ArticleListViewModel.articles)
                if (adjustedPosition < 0) return
                positionEvent.value = adjustedPosition
            }
        }, null)

        articleListEvent.value = articlePageState
    }
}
