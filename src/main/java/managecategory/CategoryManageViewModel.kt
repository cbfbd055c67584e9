/*
 * Holds the state of the category management screen: a filtered list of groups exposed as
 * LiveData, a one-shot event for the item being edited, and a cycling color palette. setCategories
 * rebuilds the groups from their checked children. onItemEdit records the item that onColorPicked
 * later recolors. applySelectedColor gives every child a palette color in turn and then resets the
 * palette.
 */
package managecategory

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.managecategory.item.ManageCategoryGroupItem
import app.binding.adapters.ItemRecyclerAdapter
import app.managecategory.item.ManageCategoryGroupAdapterItemType
import app.managecategory.item.applySelection
import app.utils.ConsumableEvent
import colorpicker.ColorPickListener
import com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryAdapterItem

internal class CategoryManageViewModel : ViewModel(), ColorPickListener, ItemEditListener {
    /**
     * Keeps the raw input of the last setCategories call, apart from the filtered list.
     */
    private var categories: List<ManageCategoryGroupItem>? = null
    private val colorPalette = ColorCycler()

    private val mutableCategories = MutableLiveData<List<ManageCategoryGroupItem>>()
    private val categoryList: LiveData<List<ManageCategoryGroupItem>> = mutableCategories

    private val mutableItemEvents = MutableLiveData<ConsumableEvent<ManageCategoryAdapterItem>>()
    private val itemEvents: LiveData<ConsumableEvent<ManageCategoryAdapterItem>> = mutableItemEvents

    private var selectedItem: ManageCategoryAdapterItem? = null
    private val selectedColorHex = ObservableField<Int>()

    fun getItemEvents(): LiveData<ConsumableEvent<ManageCategoryAdapterItem>> = itemEvents

    fun getColorOptions() = colorPalette.colors

    fun getCategories(): LiveData<List<ManageCategoryGroupItem>> = categoryList

    /**
     * Each call moves the palette forward, so successive calls return successive colors and wrap
     * after 12.
     */
    fun getSelectedColor() = colorPalette.nextColor()

    fun setCategories(categories: List<ManageCategoryGroupItem>) {
        this.categories = categories
        // Groups with no checked child are dropped, but showTag keeps the 1-based input position,
        // so when inputs 0 and 2 are kept their tags are 1 and 3.
        mutableCategories.value = categories.mapIndexedNotNull { index, category ->
            category.adapterItem.items.filterIsInstance<ManageCategoryAdapterItem>().filter { item -> item.isChecked.get() }.takeIf(List<ManageCategoryAdapterItem>::isNotEmpty)?.let { children ->
                ManageCategoryGroupItem(
                    category.groupId,
                    category.titleValue,
                    ManageCategoryGroupAdapterItemType.WITH_TITLE_AND_BACKGROUND,
                    ItemRecyclerAdapter(this).apply { children.applySelection(selectedColorHex).let(::submitItems) },
                    true,
                    false,
                    false,
                    showTag = index + 1
                )
            }
        }
    }

    override fun onItemEdit(viewModel: ManageCategoryAdapterItem) {
        // Stores the item's categoryId as the selection marker that the child adapters received
        // through applySelection.
        selectedColorHex.set(viewModel.categoryId)
        selectedItem = viewModel
        mutableItemEvents.value = ConsumableEvent(viewModel)
    }

    fun applySelectedColor() {
        // Colors follow flattened order, so after a reset the first three children get BLUE, RED
        // and GREEN.
        categoryList.value?.flattenGroupItems()?.forEach { item ->
            item.backgroundColor.set(getSelectedColor().colorValue)
        }

        selectedItem = null
        resetColorPalette()
    }

    override fun onColorPicked(item: ColorOption) {
        selectedItem?.backgroundColor?.set(item.colorValue)
    }

    fun resetColorPalette() = colorPalette.resetIndex()

    /**
     * Clears the selected item and its selection marker.
     */
    fun clearSelectedItem() {
        selectedItem = null
        selectedColorHex.set(null)
    }
}
