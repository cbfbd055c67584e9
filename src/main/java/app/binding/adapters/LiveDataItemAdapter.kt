/*
 * Item adapter that also mirrors its unhidden article items into a LiveData list, used to build an
 * ArticlePageState for paging through articles. Each setItems rebuilds the mirror only while
 * something observes it. The mirror is also rebuilt before a tracker is created, so the tracker
 * starts from the current items.
 */
package app.binding.adapters

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.reader.detail.ActionListener
import app.reader.detail.ParagraphSelectListener
import com.dorvoza.readawrite.ui.store.ArticlePageState
import com.dorvoza.readawrite.ui.store.filterUnhiddenItems
import com.dorvoza.readawrite.ui.store.indexOfArticle
import app.model3.ArticleDetailPageItem
import app.model3.ListItem2

open class LiveDataItemAdapter(
    payload: Any?,
    lifecycleOwner: LifecycleOwner?
) : ItemRecyclerAdapter(payload, lifecycleOwner) {

    private val itemsLiveData = MutableLiveData<List<ArticleDetailPageItem>>()

    private fun refreshItemsLiveData() {
        // A null result from filterUnhiddenItems is stored as an empty list. setValue needs the
        // main thread, so setItems and createSelectionTracker must run there.
        itemsLiveData.setValue(getItems().filterUnhiddenItems() ?: emptyList())
    }

    override fun setItems(items: List<ListItem2>, forceUpdate: Boolean) {
        super.setItems(items, forceUpdate)
        if (itemsLiveData.hasObservers()) {
            refreshItemsLiveData()
        }
    }

    fun createSelectionTracker(
        initialItem: ArticleDetailPageItem,
        paragraphListener: ParagraphSelectListener?,
        actionListener: ActionListener?
    ): ArticlePageState? {
        refreshItemsLiveData()

        // Returns null when no unhidden items remain. Otherwise the state starts at the index of
        // initialItem among the unhidden items.
        return itemsLiveData.value
            ?.takeIf { it.isNotEmpty() }
            ?.let { theseItems ->
                val index = theseItems.indexOfArticle(initialItem)
                // The wrapper turns a position among the visible items into an index among all
                // items before calling the given listener. It drops the call when the LiveData
                // holds no value or no match is found, shown by a negative index.
                val newParagraphListener = paragraphListener?.let { listener ->
                    object : ParagraphSelectListener {
                        override fun onParagraphSelected(visibleIndex: Int) {
                            val items = itemsLiveData.value
                                ?: return

                            val allItems = this@LiveDataItemAdapter.getItems()
                            val articleIndex = ArticlePageState.findIndexInAllItems(
                                position = visibleIndex,
                                viewPagerItems = items,
                                allItems = allItems
                            )

                            if (articleIndex < 0) return

                            listener.onParagraphSelected(articleIndex)
                        }
                    }
                }

                ArticlePageState(
                    article = itemsLiveData,
                    position = index,
                    theme = newParagraphListener,
                    analytics = actionListener
                )
            }
    }
}
