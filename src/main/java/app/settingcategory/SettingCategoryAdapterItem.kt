/*
 * Holds the observable state behind one setting-category row in a list: its child items, which of
 * the default, search and add views show, and a search-bar message. On construction it starts two
 * coroutines in the given scope that collect the optional item and title flows. Each flow passes
 * through a filter that keeps only updates whose category is a FlagItem whose flag equals
 * isFanTagMode. Item updates replace the list and hide the default and search views, while title
 * messages show the search view with that message. onConfirm cancels the scope, which also stops
 * both collectors.
 */
package app.settingcategory

import androidx.annotation.LayoutRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.adapters.ActionCallback
import app.binding.adapters.ItemUpdate
import app.campaign.CategoryItem
import kotlinx.coroutines.flow.SharedFlow
import app.model3.ListItem2
import app.model3.TapToRetryItem
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.myapi.FanTagType
import com.dorvoza.readawrite.ui.store.FanTagItem
import com.dorvoza.readawrite.ui.store.settingcategory.CategoryItemAdapterItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SettingCategoryAdapterItem(
    private val scope: CoroutineScope,
    val isFanTagMode: Boolean,
    val type: CategoryItem,
    private val itemsFlow: SharedFlow<ItemUpdate>?,
    private val titleFlow: SharedFlow<Pair<CategoryItem, String>>?
) : ListItem2, ActionCallback {

    val itemList = ObservableField<List<ListItem2>>()
    val searchVisible = ObservableBoolean(false)
    val defaultVisible = ObservableBoolean(true)
    val addVisible = ObservableBoolean(true)
    val enabled = ObservableBoolean(true)
    val searchBar = TapToRetryItem(true, null)

    init {
        // When itemsFlow is null this coroutine ends at once and itemList stays unset.
        scope.launch {
            itemsFlow?.let {
                CategoryFlowCollectable(it, this@SettingCategoryAdapterItem).collect(
                    CategoryItemCollector(
                        this@SettingCategoryAdapterItem
                    )
                )
            }
        }

        // Runs separately from the item collector, so titles and item lists can arrive in any
        // order; whichever comes last decides what is visible.
        scope.launch {
            titleFlow?.let {
                TitleFlowCollectable(it, this@SettingCategoryAdapterItem).collect(TitleCollector(this@SettingCategoryAdapterItem))
            }
        }
    }

    private fun resetState() {
        defaultVisible.set(false)
        searchVisible.set(false)
    }

    fun hasMyPinFanTag(): Boolean {
        // Returns false while the list is unset, and in category mode, where the list holds only
        // CategoryItemAdapterItem entries.
        return itemList.get()?.filterIsInstance<FanTagItem>()?.any { it.type == FanTagType.MY_PIN_FAN_TAG } ?: false
    }

    var isUpdating: Boolean = false

    /**
     * Both setters clear isUpdating before replacing the list and then hide the default and search
     * views.
     */
    fun setCategoryItems(categoryAdapterItem: List<CategoryItemAdapterItem>) {
        isUpdating = false
        itemList.set(categoryAdapterItem)
        resetState()
    }

    fun setFanTagItems(fanTagItemViewModels: List<FanTagItem>) {
        isUpdating = false
        itemList.set(fanTagItemViewModels)
        resetState()
    }

    /**
     * Returns the row to its default view, leaving the current list in place.
     */
    fun resetSearch() {
        searchVisible.set(false)
        defaultVisible.set(true)
    }

    /**
     * A null message is still set on the search bar, replacing any earlier text.
     */
    fun showSearch(message: String?) {
        defaultVisible.set(false)
        searchVisible.set(true)
        searchBar.message.set(message)
    }

    override fun onConfirm() {
        scope.cancel()
    }

    /**
     * Every SettingCategoryAdapterItem matches any other in both checks, whatever its type or
     * mode.
     */
    override fun areContentsSame(item: ListItem2) = item is SettingCategoryAdapterItem

    @get:LayoutRes
    override val layoutId get() = R.layout.recyclerview_item_setting_category_adapteritem

    override fun areItemsTheSame(item: ListItem2) = item is SettingCategoryAdapterItem

    private class CategoryItemCollector(
        private val owner: SettingCategoryAdapterItem
    ) : FlowCollector<ItemUpdate> {
        override suspend fun emit(value: ItemUpdate) {
            // The mode picks which subclass survives; in fan-tag mode, for example,
            // CategoryItemAdapterItem entries are dropped, and an update holding none of the
            // wanted kind sets an empty list.
            if (owner.isFanTagMode) {
                owner.setFanTagItems(value.items.filterIsInstance<FanTagItem>())
            } else {
                owner.setCategoryItems(value.items.filterIsInstance<CategoryItemAdapterItem>())
            }
        }
    }

    private class CategoryFlowCollectable(
        private val source: Flow<ItemUpdate>,
        private val owner: SettingCategoryAdapterItem
    ) : Flow<ItemUpdate> {
        // Passes on only updates for a flag category whose flag matches the owner's fan-tag mode.
        private class FanTagItemFilter(
            private val downstream: FlowCollector<ItemUpdate>,
            private val owner: SettingCategoryAdapterItem
        ) : FlowCollector<ItemUpdate> {
            override suspend fun emit(value: ItemUpdate) {
                // For example, a FlagItem update with enabled true reaches the owner only when
                // isFanTagMode is true, and an update of any other category type is always
                // dropped.
                value.type
                    .let { if (it is CategoryItem.FlagItem) it.enabled == owner.isFanTagMode else false }
                    .takeIf { it }
                    ?.also { downstream.emit(value) }
            }
        }

        override suspend fun collect(collector: FlowCollector<ItemUpdate>) {
            source.collect(FanTagItemFilter(collector, owner))
        }
    }

    private class TitleCollector(
        private val owner: SettingCategoryAdapterItem
    ) : FlowCollector<Pair<CategoryItem, String>> {
        override suspend fun emit(value: Pair<CategoryItem, String>) {
            // Only the message is used, because the filter has already checked the category half
            // of the pair.
            owner.showSearch(value.second)
        }
    }

    private class TitleFlowCollectable(
        private val source: Flow<Pair<CategoryItem, String>>,
        private val owner: SettingCategoryAdapterItem
    ) : Flow<Pair<CategoryItem, String>> {
        // Passes on only messages for a flag category whose flag matches the owner's fan-tag mode.
        private class TitleFilter(
            private val downstream: FlowCollector<Pair<CategoryItem, String>>,
            private val owner: SettingCategoryAdapterItem
        ) : FlowCollector<Pair<CategoryItem, String>> {
            override suspend fun emit(value: Pair<CategoryItem, String>) {
                // Same test as the item filter: a FlagItem passes only when its flag matches the
                // mode, and other category types are dropped.
                value.first
                    .let { if (it is CategoryItem.FlagItem) it.enabled == owner.isFanTagMode else false }
                    .takeIf { it }
                    ?.also { downstream.emit(value) }
            }
        }

        override suspend fun collect(collector: FlowCollector<Pair<CategoryItem, String>>) {
            source.collect(TitleFilter(collector, owner))
        }
    }
}
