/*
 * Backs one content block in a list. It holds the block's accumulated items, the observable flags
 * that choose between the loading, empty and content views, and a scroll listener that asks for
 * the next page. Updates arrive on the two MutableSharedFlow arguments. The init block starts one
 * collector per flow on the given scope, and each drops events whose content type differs from
 * this block's type. Matching item updates go to appendItems and matching failure texts go to
 * search, and both rebuild the list handed to layoutState. onConfirm detaches the references and
 * cancels the scope, which ends both collectors.
 */
package app.binding.adapters

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import app.campaign.CategoryItem
import app.campaign.ItemClickListener
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.utils.UiHelper
import app.utils.runIf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Events on the two MutableSharedFlow arguments are filtered by type inside this class, so several
 * blocks can listen on the same flows.
 */
class BlockPublisherBinding (
        private val title: String? = null,
        val maxCount: Int = ResourceUtils.getInteger(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list),
        val expandable: Boolean,
        var host: ItemRecyclerAdapter? = null,
        var layoutState: ContainerSizeItem?,
        private val navigator: ItemClickListener?=null,
        val type: CategoryItem.ContentItem,
        val autoLoad: Boolean = true,
        showMoreInitially: Boolean = true,
        private val scope: CoroutineScope,
        private val updateItemByType: kotlinx.coroutines.flow.MutableSharedFlow<ItemUpdate>,
        private val handleFailByType: kotlinx.coroutines.flow.MutableSharedFlow<Pair<CategoryItem.ContentItem, String>>
) : SpannedItem, ActionCallback {
    /**
     * Falls back to the content type's own title when no title argument is given.
     */
    val titleState: MutableStateFlow<String> = MutableStateFlow(title ?: type.title)
    val loadingVisible = ObservableBoolean(true)
    val emptyVisible = ObservableBoolean(false)
    val contentVisible = ObservableBoolean(true)
    val searchInput = TapToRetryItem(true, null)
    /**
     * Only ever grows through addAll in this class, so each update adds to what is already held.
     */
    val items: MutableList<ListItem2> = ArrayList<ListItem2>()

    val showMore = ObservableBoolean(showMoreInitially)
    /**
     * Computed once from the initial showMore value; later changes to showMore do not update this
     * label.
     */
    val titleLabel = ObservableField<String>(buildTitle())

    /**
     * Puts the block into its loading state; appendItems and reloadItems call this before
     * submitting a new list.
     */
    private fun resetVisibility() {
        this.loadingVisible.set(true)
        this.contentVisible.set(false)
        this.emptyVisible.set(false)
    }

    fun showContent() {
        this.contentVisible.set(true)
        this.emptyVisible.set(false)
    }


    private var recyclerView: RecyclerView? = null
    /**
     * True only for mixed-category content whose category id is -1.
     */
    val special: Boolean = type is CategoryItem.ContentItem.MixedCategoryContent && type.mixCategory.id == -1
    val scrollListener: OnScrollListener = object : OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Remembers the scrolled view; onConfirm clears it again.
            this@BlockPublisherBinding.recyclerView = recyclerView
            // Without a layout state there is nowhere to record the position or read items, so the
            // scroll is ignored.
            layoutState?:return
            val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            // Stores the first visible position here and that row's left pixel offset in
            // pageIndex, keeping the scroll position in layoutState.
            layoutState?.pages = layoutManager.findFirstVisibleItemPosition()
            val view: View? = layoutManager.findViewByPosition(layoutState?.pages ?: 0)
            layoutState?.pageIndex = view?.left ?: 0
            val listSize = (layoutState?.itemCount ?: 0)
            // With itemCount 10, the check below passes once the last visible position is 7 or
            // more.
            val addMoreCount = 3
            // Ask for the next page once the trailing page item comes close to view
            if ((layoutState?.itemCount?:0) > 0 && listSize - addMoreCount <= lastVisiblePosition && layoutState?.items?.get((layoutState?.itemCount?:0) - 1) is FragmentPageItem) {
                val last = (layoutState?.items?.get((layoutState?.itemCount?:0) - 1) as? FragmentPageItem)
                // Only a page item whose isPrimary is true triggers the request, and every scroll
                // event that still meets the condition calls onItemSelected2 again.
                if(last?.isPrimary == true){
                    navigator?.onItemSelected2(type)
                }
            }
        }
    }

    private fun buildTitle(): String {
        // Picks one of two string resources depending on showMore and wraps it in parentheses.
        val moreText = UiHelper.getString3(if (showMore.get()) 2131952101 else 2131951778)
        return "($moreText)"
    }

    fun setRecyclerView(view: RecyclerView?) {
        recyclerView = view
    }

    /**
     * The text goes to the retry item and the content is hidden. With no items held, the empty
     * view is shown; otherwise the list is rebuilt with a trailing page item.
     */
    fun search(text: String?) {
        searchInput.message.set(text)
        contentVisible.set(false)
        if (this.items.isEmpty())
            emptyVisible.set(true)
        else
            reloadItems()
    }


    /**
     * All work happens inside layoutState?.run, so with a null layoutState the new items are
     * dropped and nothing is submitted. New items join the held list first, so the emptiness
     * checks see the combined list. When append is true, an empty result asks the navigator for
     * more, and a non-empty one gets a FragmentPageItem built with true added at the end. When
     * append is false, an empty result only refreshes the loading flag.
     */
    fun appendItems(items: List<ListItem2>, append: Boolean) {
        resetVisibility()
        layoutState?.run {
            val out = ArrayList<ListItem2>()
            val thisItem = this@BlockPublisherBinding
            thisItem.items.addAll(items)
            out.addAll(this@BlockPublisherBinding.items)
            if (append)
                if (thisItem.items.isEmpty()) navigator?.onItemSelected2(thisItem.type)
                else
                    out.add(FragmentPageItem(this, thisItem.type, true))
            else
                runIf(thisItem.items.isEmpty()) { thisItem.refreshLoadingState() }
            submitItems(out)
        }
    }

    /**
     * Resubmits the held items followed by a page item built with the two-argument constructor.
     */
    private fun reloadItems() {
        resetVisibility()
        layoutState?.run {
            val out = ArrayList<ListItem2>()
            out.addAll(this@BlockPublisherBinding.items)
            out.add(FragmentPageItem(this, this@BlockPublisherBinding.type))
            submitItems(out)
        }
    }

    private fun refreshLoadingState() {
        // Loading stays visible only while the host adapter holds items; a null host counts as
        // empty.
        this.loadingVisible.set(this.host?.items?.isNotEmpty() == true)
    }

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        // This class does not override equals, so this compares references and only the same
        // instance counts as unchanged.
        return if (item !is BlockPublisherBinding) false else this == item
    }

    override val layoutId: Int
        get() = 2131559253

    override fun getSpanSize(): Int {
        // The content type's order doubles as the span size.
        return type.order
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        if (item !is BlockPublisherBinding) return false
        // Identity is the title argument, the content type and its order; a null title matches
        // only another null title.
        return item.title == title && item.type == type && item.type.order == type.order
    }

    override fun onConfirm() {
        // Drops the view, adapter and layout references, then cancels the scope, which ends both
        // collectors started in init.
        this.recyclerView = null
        this.host = null
        this.layoutState = null
        this.scope.cancel()
    }

    init {
        // Collecting a shared flow never completes on its own, so each launch runs until the scope
        // is cancelled.
        scope.launch {
            ItemUpdateFlow(updateItemByType, this@BlockPublisherBinding)
                    .collect(ItemUpdateCollector(this@BlockPublisherBinding))
        }
        scope.launch {
            TagSearchFlow(handleFailByType, this@BlockPublisherBinding)
                    .collect(TagSearchCollector(this@BlockPublisherBinding))
        }

    }

    /**
     * Wraps the failure flow and forwards only pairs whose content type equals the host's type;
     * the String part is what search receives.
     */
    internal class TagSearchFlow(
            private val source: kotlinx.coroutines.flow.MutableSharedFlow<Pair<CategoryItem.ContentItem, String>>,
            private val host: BlockPublisherBinding
    ) : Flow<Pair<CategoryItem.ContentItem, String>> {
        override suspend fun collect(collector: FlowCollector<Pair<CategoryItem.ContentItem, String>>) {
            source.collect(TagTypeFilterCollector(collector, host))
        }

        class TagTypeFilterCollector(
                private val downstream: FlowCollector<Pair<CategoryItem.ContentItem, String>>,
                private val host: BlockPublisherBinding
        )
            : FlowCollector<Pair<CategoryItem.ContentItem, String>> {
            suspend override fun emit(value: Pair<CategoryItem.ContentItem, String>) {
                if (value.first == host.type) downstream.emit(value)
            }

        }
    }

    /**
     * Last stage of the failure flow: each forwarded text goes to search.
     */
    internal class TagSearchCollector(private val host: BlockPublisherBinding)
        : FlowCollector<Pair<CategoryItem.ContentItem, String>> {

        suspend override fun emit(value: Pair<CategoryItem.ContentItem, String>) {
            host.search(value.second)
        }

    }

    /**
     * Applies the same type filter as TagSearchFlow, here to item updates.
     */
    internal class ItemUpdateFlow(private val source: kotlinx.coroutines.flow.MutableSharedFlow<ItemUpdate>
                                  , private val host: BlockPublisherBinding)
        : Flow<ItemUpdate> {
        override suspend fun collect(
                collector: FlowCollector<ItemUpdate>) {
            source.collect(TypeFilterCollector(collector, host))
        }

        class TypeFilterCollector(private val downstream: FlowCollector<ItemUpdate>
                                  , private val host: BlockPublisherBinding)
            : FlowCollector<ItemUpdate> {
            suspend override fun emit(value: ItemUpdate) {
                if(value.type==host.type)
                    downstream.emit(value)
            }

        }
    }

    /**
     * Applies each matching update to the host through appendItems, passing its append flag along.
     */
    internal class ItemUpdateCollector(private val host: BlockPublisherBinding)
        : FlowCollector<ItemUpdate> {

        suspend override fun emit(value: ItemUpdate) {
            host.appendItems(value.items,value.append)
        }

    }
}
