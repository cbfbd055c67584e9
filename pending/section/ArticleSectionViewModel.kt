package section

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.adapters.ItemUpdate
import app.campaign.CategoryItem
import app.model3.ListItem2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * A section of articles on the store home list. It takes the pages of rows and the error
 * messages that the home view model emits for its [type], from construction until its
 * [coroutineScope] is cancelled.
 */
class ArticleSectionViewModel(
        private val coroutineScope: CoroutineScope,
        val itemHandler: ArticleItemHandler,
        private val onRetry: () -> Unit,
        val type: CategoryItem.ContentItem,
        val rowCount: Int = 2,
        val isFirstLoadData: Boolean,
        title: String? = null,
        val isDisplay: Boolean = true,
        val hasViewAllOnTop: Boolean = false,
        val backgroundColor: Int? = null,
        val isExpanded: ObservableBoolean = ObservableBoolean(true),
        pageFlow: SharedFlow<ItemUpdate>,
        errorFlow: SharedFlow<Pair<CategoryItem.ContentItem, String>>
) : ListItem2 {

    val title = ObservableField<String>(title ?: type.title ?: "")
    val items: MutableList<ListItem2> = ArrayList()
    val isLoading = ObservableBoolean(true)
    val isEmpty = ObservableBoolean(false)
    val errorMessage = ObservableField<String>()
    val canLoadMore = ObservableBoolean(false)

    init {
        coroutineScope.launch {
            pageFlow.collect { update -> if (update.type == type) onPage(update) }
        }
        coroutineScope.launch {
            errorFlow.collect { (errorType, message) -> if (errorType == type) onError(message) }
        }
    }

    private fun onPage(update: ItemUpdate) {
        items.addAll(update.items)
        canLoadMore.set(update.append)
        errorMessage.set(null)
        isLoading.set(false)
        isEmpty.set(items.isEmpty())
    }

    private fun onError(message: String) {
        isLoading.set(false)
        errorMessage.set(message)
    }

    /** Clears the error and asks the home view model for the section's next page again. */
    fun retry() {
        errorMessage.set(null)
        isLoading.set(true)
        onRetry()
    }

    override fun areItemsTheSame(item: ListItem2): Boolean =
            item is ArticleSectionViewModel && item.type.key == type.key

    override fun areContentsSame(item: ListItem2): Boolean = item === this
}
