/*
 * Keeps the article list shown on a history screen, along with its selection state and its
 * trailing footer or end marker. Data-binding observables drive the empty state, the header and
 * the refresh indicator. Articles are the MyHistoryAdapterItem entries in items. The selection map
 * is keyed by article guid and sets the "selected" title and hasSelection. setItems replaces the
 * content. showLoadingFooter and setFooterVisible then swap which marker ends the list. The
 * loading callbacks are passed on to every item that also implements ItemCallbacks.
 */
package app.articlelist4

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.adapters.EmptyStateViewModel
import app.model3.CoverSettingItem
import app.model3.ItemCallbacks
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.utils.UiHelper
import com.dorvoza.readawrite.R

class SelectableListViewModel(private val isSelectable: Boolean) : ItemCallbacks {

    @JvmField
    val showEmptyState = ObservableBoolean(true)
    @JvmField
    val isRefreshing = ObservableBoolean(false)
    val titleLiveData = ObservableField<String>()
    val hasSelection = ObservableBoolean(false)

    private val allSelected = ObservableBoolean(false)

    /**
     * LinkedHashMap keeps selections in the order they were made, so callers see that order in
     * getSelectedItems.
     */
    private val selectedItems = LinkedHashMap<String, MyHistoryAdapterItem>()

    /**
     * Shared single instances, so removing them by reference with -= finds the copy that was added
     * earlier.
     */
    private val footerItem: CoverSettingItem = CoverSettingItem()
    private val endItem: TapToRetryItem = TapToRetryItem(true, null)

    val items: MutableList<ListItem2> = mutableListOf()

    val headerState: EmptyStateViewModel = EmptyStateViewModel(
        message = UiHelper.getString(R.string.article_empty_selectable_fragment)
    )

    /**
     * Only hasSelection is updated here; callers set the title text themselves just before calling
     * it.
     */
    private fun updateSelectionTitle() {
        hasSelection.set(selectedItems.isNotEmpty())
    }

    override fun onRetryClick() {
        items.forEach {
            if (it is ItemCallbacks) it.onRetryClick()
        }
    }

    override fun onLoadingStart() {
        items.forEach {
            if (it is ItemCallbacks) it.onLoadingStart()
        }
    }

    override fun onLoadingEnd() {
        items.forEach {
            if (it is ItemCallbacks) it.onLoadingEnd()
        }
    }

    /**
     * Returns a snapshot, so later toggles do not change a map a caller already holds.
     */
    fun getSelectedItems(): Map<String, MyHistoryAdapterItem> {
        return selectedItems.toMap()
    }

    /**
     * For example, in a selectable list an article gives 1 and a footer gives 2; in a
     * non-selectable list every position gives 2.
     */
    fun getItemViewType(i: Int) : Int {
        return when {
            // 不給選的列表，全部類型都是 2
            !isSelectable -> 2
            // 可以選的列表，是文章類型 1
            items[i] is MyHistoryAdapterItem -> 1
            // 可以選的列表，有 footer 等類型 2
            else -> 2
        }
    }

    fun isAllSelected(): Boolean {
        return allSelected.get()
    }

    fun getAllSelectedFlag(): ObservableBoolean {
        return allSelected
    }

    fun hasNoArticles(): Boolean {
        return !items.any { it is MyHistoryAdapterItem }
    }

    /**
     * True only when the list ends with a TapToRetryItem, which setFooterVisible(false) places
     * there.
     */
    fun isLastItemEnd(): Boolean {
        return if(items.isEmpty()) {
            false
        } else {
            (items[items.size -1] is TapToRetryItem)
        }
    }

    /**
     * Clearing the list makes the header's empty-state view visible again.
     */
    fun clearItems() {
        items.clear()
        headerState.visible.set(true)
    }

    /**
     * Removes only the first matching article; an unknown guid does nothing, and any entry in
     * selectedItems is left as it is.
     */
    fun removeArticle(articleGuid: String) {
        val index = items.indexOfFirst { it is MyHistoryAdapterItem && it.articleGuid == articleGuid }
        if (index != -1) {
            items.removeAt(index)
        }
    }

    /**
     * Resets the title to a count of 0 without changing the items' own selected or expanded flags.
     */
    fun clearSelection() {
        selectedItems.clear()
        titleLiveData.set(UiHelper.getString(R.string.article_title_selected_fmt, 0))
        updateSelectionTitle()
    }

    /**
     * Replaces the whole list and hides the empty state, the header and the refresh indicator; the
     * footer is added last only when requested.
     */
    fun setItems(items: List<ListItem2>, showFooter: Boolean) {
        showEmptyState.set(false)
        headerState.visible.set(false)
        isRefreshing.set(false)
        this.items.clear()
        this.items += items
        if (showFooter) {
            this.items += footerItem
        }
    }

    fun setSelectAll(selectAll: Boolean) {
        allSelected.set(selectAll)
        if (selectAll) {
            // Select all
            items.asSequence().filterIsInstance<MyHistoryAdapterItem>().forEach {
                it.getSelectedState().set(true)
            }
        } else {
            // Clear all
            items.asSequence().filterIsInstance<MyHistoryAdapterItem>().forEach {
                it.getSelectedState().set(false)
                it.getExpandedState().set(false)
            }
            selectedItems.clear()
        }
        titleLiveData.set(UiHelper.getString(R.string.article_title_selected_fmt, selectedItems.size))
        updateSelectionTitle()
    }

    fun showContent() {
        showEmptyState.set(true)
        headerState.visible.set(false)
        isRefreshing.set(false)
    }

    /**
     * Both markers are removed first, so the list ends with exactly one footer and no end item,
     * however many times this is called.
     */
    fun showLoadingFooter() {
        items -= endItem
        items -= footerItem
        items += footerItem
    }

    /**
     * When visible is true, the list is left alone and only the refreshing state is turned on.
     * When it is false, the footer is replaced by a single end item.
     */
    fun setFooterVisible(visible: Boolean) {
        if (visible) {
            showEmptyState.set(false)
            headerState.visible.set(false)
            isRefreshing.set(true)
        } else {
            items -= footerItem
            items -= endItem
            items += endItem
        }
    }

    fun showError() {
        showEmptyState.set(false)
        headerState.visible.set(true)
    }

    /**
     * Articles without a guid are ignored completely, including their expanded state. Otherwise
     * the first toggle adds the article and a second toggle removes it, and the title shows the
     * new count.
     */
    fun toggleSelection(item: MyHistoryAdapterItem) {
        val articleGuid = item.articleGuid ?: return
        item.toggleExpanded()
        if (selectedItems.containsKey(articleGuid)) {
            // Undo selection
            selectedItems.remove(articleGuid)
        } else {
            // Make that selection
            selectedItems[articleGuid] = item
        }
        titleLiveData.set(UiHelper.getString(R.string.article_title_selected_fmt, selectedItems.size))
        updateSelectionTitle()
    }

    companion object {
        const val DEFAULT_SPAN_COUNT = 8
    }
}
