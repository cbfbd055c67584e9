package app.binding.adapters

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.campaign.CategoryItem
import app.coin.ui.ReloadListener
import app.model3.ArticleDetailPageItem
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.reader.detail.ActionListener
import app.reader.detail.ParagraphSelectListener
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.store.ArticlePageState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * One titled horizontal section of a store page. The section asks for its items through
 * clickHandler; they arrive on updateItemFunc (appended) or handleFailFunc (error message), each
 * filtered to this section's type, and are shown through containerListSize.
 */
class HomeRecyclerViewHorizontalWithTitleAdapterItem(
    private val scope: CoroutineScope,
    val containerListSize: ContainerSizeItem,
    private val clickHandler: (() -> Unit)? = null,
    val type: CategoryItem,
    private var spanCount: Int = 1,
    showBorder: Boolean = true,
    val backgroundRes: Int = 0,
    itemTitle: String? = null,
    visible: ObservableBoolean? = ObservableBoolean(true),
    showSubTitle: Boolean = true,
    isSingleRow: Boolean = true,
    val loadMoreEnabled: Boolean = true,
    val isPinned: Boolean = false,
    val isExpanded: ObservableBoolean? = null,
    updateItemFunc: Flow<ItemUpdate>? = null,
    handleFailFunc: Flow<Pair<CategoryItem, String>>? = null
) : ListItem2, ActionCallback {

    private val itemList = ArrayList<ListItem2>()
    private var requested = false

    val title = ObservableField(itemTitle ?: type.title)
    val subtitle = ObservableField<String>()
    val leftIcon = ObservableField<Drawable>()
    val visible: ObservableBoolean = visible ?: ObservableBoolean(true)
    val showBorder = ObservableBoolean(showBorder)
    val showTitle = ObservableBoolean(true)
    val loading = ObservableBoolean(true)
    val emptyVisible = ObservableBoolean(false)
    val errorVisible = ObservableBoolean(false)
    val placeholderVisible = ObservableBoolean(false)
    val dividerHidden = ObservableBoolean(!showSubTitle)
    val itemSpacing = ObservableInt(0)
    val stateHolder = TapToRetryItem(true, null)
    val singleRow: Boolean = isSingleRow
    val isLast: Boolean = true
    val isTopMargin: Boolean = true
    val isScrolled: Boolean = true
    val spinnerItem: ConsentTextProvider? = null
    val titleHeight: Int = 0

    /** The title's text colour. */
    val seeAllCount: Int? = ResourceUtils.getThemeColor(android.R.attr.textColorPrimary)

    val iconDrawable: ObservableField<Drawable>
        get() = leftIcon

    val presenter: ContainerSizeItem
        get() = containerListSize

    val items: List<ListItem2>
        get() = itemList

    /** Asks for the next page when the list is scrolled to its trailing page item. */
    val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val count = containerListSize.itemCount
            if (count > 0 && layoutManager.findLastVisibleItemPosition() >= count - 3 &&
                (containerListSize.getItem(count - 1) as? FragmentPageItem)?.isPrimary == true
            ) {
                load()
            }
        }
    }

    init {
        scope.launch {
            updateItemFunc?.filter { isSection(it.type) }?.collect { appendItems(it.items, it.append) }
        }
        scope.launch {
            handleFailFunc?.filter { isSection(it.first) }?.collect { (_, message) -> showError(message) }
        }
    }

    fun createLayoutManager(recyclerView: RecyclerView): RecyclerView.LayoutManager =
        if (spanCount > 1) {
            GridLayoutManager(recyclerView.context, spanCount, RecyclerView.HORIZONTAL, false)
        } else {
            LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        }

    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }

    /** Shows the loading state and asks for items. */
    fun load() {
        requested = true
        showLoading()
        clickHandler?.invoke()
    }

    /** Bound to its row (the view holder marks it selected): the first time, the section asks for its items. */
    override fun setSelected(isSelected: Boolean) {
        if (isSelected && !requested && itemList.isEmpty() && loading.get()) load()
    }

    /**
     * Whether an update names this section: the same type, or (for the kinds made anew for each
     * update) a group of the same name, the same page's chart, the same campaign, as the store's
     * view model finds its sections.
     */
    private fun isSection(other: CategoryItem): Boolean = when {
        other == type -> true
        other is CategoryItem.CategoryGroupItem && type is CategoryItem.CategoryGroupItem ->
            other.categoryGroup?.groupName == type.categoryGroup?.groupName
        other is CategoryItem.PageTypeItem && type is CategoryItem.PageTypeItem -> other.pageType == type.pageType
        other is CategoryItem.FanficCategoryGroupItem && type is CategoryItem.FanficCategoryGroupItem ->
            other.categoryGroup?.groupName == type.categoryGroup?.groupName && other.subGroupCategory.name == type.subGroupCategory.name
        other is CategoryItem.CampaignItem && type is CategoryItem.CampaignItem -> other.category == type.category
        else -> false
    }

    fun showLoading() {
        loading.set(true)
        errorVisible.set(false)
        emptyVisible.set(false)
    }

    fun showError(message: String?) {
        loading.set(false)
        stateHolder.message.set(message)
        errorVisible.set(true)
    }

    /** Adds a page of items; with append set, a trailing page item asks for the next page. */
    fun appendItems(items: List<ListItem2>, append: Boolean) {
        itemList.addAll(items)
        submit(append && loadMoreEnabled)
    }

    /** Puts items in place of the current ones. */
    fun updateItems(items: List<ListItem2>, append: Boolean) {
        itemList.clear()
        appendItems(items, append)
    }

    fun setCategoryItems(items: List<ListItem2>, isLoading: Boolean) {
        updateItems(items, false)
        loading.set(isLoading)
    }

    /**
     * The article pager opened from [item] over this section's articles: the row of each page the
     * reader turns to goes to [onSelected], and a refresh from the pager's footer goes to
     * [onReload]. Null when the item is no article page or the section shows no article.
     */
    fun createArticleMenu(item: ListItem2, onSelected: ParagraphSelectListener, onReload: ReloadListener): ArticlePageState? {
        val page = item as? ArticleDetailPageItem ?: return null
        return containerListSize.createSelectionTracker(page, onSelected, object : ActionListener {
            override fun onAction() = onReload.onReload()
        })
    }

    fun clearItems() {
        itemList.clear()
        containerListSize.submitItems(emptyList())
        showLoading()
    }

    /** Drops the shown items and loads them again. */
    fun refreshList() {
        clearItems()
        load()
    }

    fun stopAllItems() {
        refreshList()
    }

    private fun submit(withPageItem: Boolean) {
        loading.set(false)
        errorVisible.set(false)
        emptyVisible.set(itemList.isEmpty())
        val out = ArrayList<ListItem2>(itemList)
        if (withPageItem && itemList.isNotEmpty()) {
            out.add(FragmentPageItem(containerListSize, type, true))
        }
        containerListSize.submitItems(out)
    }

    override val layoutRes: Int
        get() = R.layout.recyclerview_item_home_horizontal_with_title_header

    override fun areItemsTheSame(item: ListItem2): Boolean =
        item is HomeRecyclerViewHorizontalWithTitleAdapterItem && item.type == type

    override fun areContentsSame(item: ListItem2): Boolean = item == this

    /** Cancels the section's scope, which stops both collectors. */
    override fun onConfirm() {
        scope.cancel()
    }
}
