/*
 * Holds the state of the shelf settings menu item: the chosen log filter and sort order, their
 * display titles, and the option rows for each. The init block builds both option lists once from
 * the constructor values, checking the row that matches the current choice, and ties checkIcon to
 * allChecked. selectLogType and selectSortType store the new choice, update its title, then
 * recheck rows by comparing each row's displayName with the resource string of that choice.
 * allIcon depends on both the log filter and speciesItem's species, so refresh must run after
 * either of them changes.
 */
package app.myreading.items

import android.graphics.drawable.Drawable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import androidx.core.content.ContextCompat
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import app.utils.DeviceId
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.ui.myreading.SpeciesSettingAdapterItem
import com.dorvoza.readawrite.ui.myreading.myshelf.ShelfLogFilter
import com.dorvoza.readawrite.ui.myreading.myshelf.ShelfSortOrder

class MyShelfFilterItem(
    logMyShelfType: ShelfLogFilter,
    sortMyShelfType: ShelfSortOrder,
    allCheckedValue: Boolean = true
) : ListItem2 {

    private var logTypeSelection = logMyShelfType
    private var sortTypeSelection = sortMyShelfType

    val speciesItem = SpeciesSettingAdapterItem(ArticleSpecies.ALL)
    private val logTypeTitle = ObservableField(UiHelper.getString(logTypeSelection.resId))
    val tintColor = ObservableInt(resolveTintColor())

    private val sortTypeTitle = ObservableField(UiHelper.getString(sortTypeSelection.descResId))
    val sortTitle get() = sortTypeTitle
    /**
     * Readers must allow null entries; selectSortType passes over them through its safe cast.
     */
    val sortItems: List<ListItem2?>
    val logItems: List<ListItem2>

    val allChecked = ObservableBoolean(allCheckedValue)

    /** Whether the shelf shows its articles as a list (true) or as a grid (false). */
    val listMode = ObservableBoolean(true)
    val checkIcon = ObservableField<Drawable>()
    /**
     * resolveAllIcon reads logTypeSelection and speciesItem, so this initializer has to stay below
     * their declarations, which run first.
     */
    val allIcon = ObservableField(resolveAllIcon())
    val headerTitle = ObservableField(UiHelper.getString(R.string.title_my_shelf_setting_filter))
    var isChecked = false
        private set
    val sortType: ShelfSortOrder
        get() = sortTypeSelection

    val logType: ShelfLogFilter
        get() = logTypeSelection

    private val defaultIcon: Drawable?

    private fun resolveTintColor(): Int = ResourceUtils.getThemeColor(R.attr.r3_theme_color)

    private fun applyCheckIcon(checked: Boolean) {
        val resId = if (checked) R.attr.r3_checkbox_checked else R.attr.r3_checkbox_unchecked
        checkIcon.set(ResourceUtils.getThemeDrawable(resId))
    }

    private fun resolveAllIcon(): Drawable? {
        // Enabled only when the filter is LOG_ALL_CHECK and the species is ALL. For example,
        // LOG_NEW_CHECK with ALL species gives the disabled drawable.
        return if (logTypeSelection == ShelfLogFilter.LOG_ALL_CHECK && speciesItem.species == ArticleSpecies.ALL) {
            ResourceUtils.getThemeDrawable(R.attr.r3_check_enabled)
        } else {
            ResourceUtils.getThemeDrawable(R.attr.r3_check_disabled)
        }
    }

    fun refresh() {
        allIcon.set(resolveAllIcon())
        tintColor.set(resolveTintColor())
    }

    fun selectLogType(logTypeSelect: ShelfLogFilter) {
        logTypeSelection = logTypeSelect
        logTypeTitle.set(UiHelper.getString(logTypeSelection.resId))
        // A row is checked only if its displayName equals the new filter's resId string, and every
        // other row is unchecked. speciesItem fails the cast and is left as it is.
        logItems.forEach {
            if ((it as? SelectableOptionItem)?.displayName == UiHelper.getString(logTypeSelection.resId)) {
                (it as SelectableOptionItem).checkedState.set(true)
            } else {
                (it as? SelectableOptionItem)?.checkedState?.set(false)
            }
        }
        // Recomputes allIcon, which depends on the log filter just changed, and re-reads the tint
        // from the theme.
        refresh()
    }

    fun selectSortType(sortTypeSelect: ShelfSortOrder) {
        sortTypeSelection = sortTypeSelect
        // The title comes from descResId, but rows are matched below on nameResId, the same string
        // each sort row was built with in init.
        sortTypeTitle.set(UiHelper.getString(sortTypeSelect.descResId))
        sortItems.forEach {
            if ((it as? SelectableOptionItem)?.displayName == UiHelper.getString(sortTypeSelection.nameResId)) {
                (it as SelectableOptionItem).checkedState.set(true)
            } else {
                (it as? SelectableOptionItem)?.checkedState?.set(false)
            }
        }
    }

    override val layoutId: Int get() = R.layout.recyclerview_item_myshelf_menu

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    /**
     * Equal when both the log and sort titles match. Option rows, allChecked and the icons are not
     * compared.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        if (item is MyShelfFilterItem) {
            return logTypeTitle.get() == item.logTypeTitle.get() &&
                    sortTypeTitle.get() == item.sortTypeTitle.get()
        }
        return false
    }

    /**
     * Any two filter items count as the same item, whatever their selections.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is MyShelfFilterItem
    }

    init {
        // Built like the other sort options, but its slot in the list is left empty.
        SelectableOptionItem(
            UiHelper.getString(ShelfSortOrder.BY_RECENT_ACTIVITY.nameResId),
            true, sortTypeSelection == ShelfSortOrder.BY_RECENT_ACTIVITY, false
        )
        sortItems = listOf(
            null,
            SelectableOptionItem(
                UiHelper.getString(ShelfSortOrder.BY_ADD_TO_SHELF.nameResId),
                true, sortTypeSelection == ShelfSortOrder.BY_ADD_TO_SHELF, false
            ),
            SelectableOptionItem(
                UiHelper.getString(ShelfSortOrder.BY_EDIT_DATE.nameResId),
                true, sortTypeSelection == ShelfSortOrder.BY_EDIT_DATE, false
            )
        )
        // speciesItem comes first, so the SelectableOptionItem cast in selectLogType skips it. The
        // five filter rows follow, each checked when it matches the constructor's log type.
        logItems = listOf(
            speciesItem,
            SelectableOptionItem(
                UiHelper.getString(ShelfLogFilter.LOG_ALL_CHECK.resId),
                false, logTypeSelection == ShelfLogFilter.LOG_ALL_CHECK, false
            ),
            SelectableOptionItem(
                UiHelper.getString(ShelfLogFilter.LOG_NEW_CHECK.resId),
                false, logTypeSelection == ShelfLogFilter.LOG_NEW_CHECK, false
            ),
            SelectableOptionItem(
                UiHelper.getString(ShelfLogFilter.LOG_UPDATE_CHECK.resId),
                false, logTypeSelection == ShelfLogFilter.LOG_UPDATE_CHECK, false
            ),
            SelectableOptionItem(
                UiHelper.getString(ShelfLogFilter.LOG_ETC_CHECK.resId),
                false, logTypeSelection == ShelfLogFilter.LOG_ETC_CHECK, false
            ),
            SelectableOptionItem(
                UiHelper.getString(ShelfLogFilter.LOG_END_CHECK.resId),
                false, logTypeSelection == ShelfLogFilter.LOG_END_CHECK, false
            )
        )
        defaultIcon = ContextCompat.getDrawable(DeviceId.getInstance().context, R.drawable.ic_shelf_setting)
        // Sets the initial icon. The callback below fires only on later changes to allChecked, so
        // it would not cover the starting value.
        applyCheckIcon(allChecked.get())
        allChecked.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                applyCheckIcon((sender as ObservableBoolean).get())
            }
        })
    }
}
