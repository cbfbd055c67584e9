/*
 * Holds the state of one store-page section whose articles scroll horizontally, and feeds its
 * article list to itemHandler. At construction, two coroutines collect the page and error flows
 * for this section's type. Each page is added to the list and the whole list is submitted again,
 * while an error turns the retry row on. Scrolling near the end of a list that ends in a primary
 * page item calls load, which asks the listener for more. onConfirm cancels the scope.
 */
package app.binding.adapters

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.campaign.CategoryItem
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.store.home.BaseHomeViewModel
import com.dorvoza.readawrite.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * A store page's category group section: its tag row above its articles. The articles arrive on
 * pageFlow (appended) or errorFlow (error message), each filtered to this section's type.
 */
class HomeRecyclerViewHorizontalTagAndItemsViewModel(
    title: String?,
    hasArticles: Boolean,
    val tagAdapter: ItemRecyclerAdapter,
    private val itemHandler: ContainerSizeItem,
    private val listener: BaseHomeViewModel,
    val type: CategoryItem,
    isDisplay: Boolean,
    private val coroutineScope: CoroutineScope,
    pageFlow: Flow<ItemUpdate>,
    errorFlow: Flow<Pair<CategoryItem, String>>
) : ListItem2, ActionCallback {

    /**
     * Accumulates every page received and is only ever added to, so each submission holds all
     * pages so far.
     */
    private val itemList = ArrayList<ListItem2>()

    val title = MutableStateFlow(title ?: type.title.orEmpty())
    /**
     * A section created with articles starts in loading; one created without them starts empty.
     */
    val isLoading = ObservableBoolean(hasArticles)
    val isLoaded = ObservableBoolean(false)
    val isEmpty = ObservableBoolean(!hasArticles)
    val isContentVisible = ObservableBoolean(isDisplay)
    val tapToRetryItem = TapToRetryItem(true, null)

    val items: List<ListItem2>
        get() = itemList

    val adapter: ItemRecyclerAdapter
        get() = itemHandler

    val containerSize: ContainerSizeItem
        get() = itemHandler

    val itemType: CategoryItem
        get() = type

    val titleColor: Int = ResourceUtils.getThemeColor(android.R.attr.textColorPrimary)

    /** The label of the section's action; the action shows only while it has one. */
    val actionText = ObservableField<String>()

    val isActionTextVisible: Boolean
        get() = !actionText.get().isNullOrEmpty()

    val isSeeAllVisible: Boolean
        get() = type is CategoryItem.CategoryGroupItem

    val isHorizontalScrollEnabled: Boolean = true

    /** Asks for the next articles when the list is scrolled to its trailing page item. */
    val layoutConfig: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val count = itemHandler.itemCount
            // Fires when the last visible position is within the final three items (with 10 items,
            // at position 7 or later). It also requires the trailing item to be a primary page
            // item, so a list without that item never asks for more.
            if (count > 0 && layoutManager.findLastVisibleItemPosition() >= count - 3 &&
                (itemHandler.getItem(count - 1) as? FragmentPageItem)?.isPrimary == true
            ) {
                load()
            }
        }
    }

    init {
        // Each collector runs until the scope is cancelled, and the filter skips updates meant for
        // other sections.
        coroutineScope.launch {
            pageFlow.filter { it.type == type }.collect { appendItems(it.items, it.append) }
        }
        coroutineScope.launch {
            errorFlow.filter { it.first == type }.collect { (_, message) -> showError(message) }
        }
    }

    /** Shows the loading state and asks the page for the next articles. */
    fun load() {
        isLoading.set(true)
        // Disables the retry row while a request is in flight; showError enables it again.
        tapToRetryItem.enabled.set(false)
        listener.onLoadMore(type)
    }

    fun showError(message: String?) {
        isLoading.set(false)
        tapToRetryItem.message.set(message)
        tapToRetryItem.enabled.set(true)
    }

    fun appendItems(items: List<ListItem2>, append: Boolean) {
        itemList.addAll(items)
        isLoading.set(false)
        isLoaded.set(true)
        isEmpty.set(itemList.isEmpty())
        tapToRetryItem.enabled.set(false)
        // Submits a copy so the page item added below never enters itemList. For example, 6
        // articles with append set submit 7 items, and the seventh is the page item the scroll
        // listener looks for.
        val out = ArrayList<ListItem2>(itemList)
        if (append && itemList.isNotEmpty()) {
            out.add(FragmentPageItem(itemHandler, type, true))
        }
        itemHandler.submitItems(out)
    }

    override val layoutRes: Int
        get() = R.layout.recyclerview_item_home_horizontal_tag_and_items

    override fun areItemsTheSame(item: ListItem2): Boolean =
        item is HomeRecyclerViewHorizontalTagAndItemsViewModel && item.type == type

    override fun areContentsSame(item: ListItem2): Boolean = item == this

    /** Cancels the section's scope, which stops both collectors. */
    override fun onConfirm() {
        coroutineScope.cancel()
    }
}
