/*
 * Models one category group row that carries its own nested item adapter, builds a styled or
 * numbered title, and chooses how the nested list is laid out. The title is computed at
 * construction into an observable field and rebuilt through updateTitle. When the title is
 * visible, the nested list becomes a vertical, drag-sortable list whose moves are checked by
 * handleSelect and passed to the selection listener. Otherwise the items wrap in rows. Margins,
 * background and collapse visibility follow groupType, while toggleState drives numbering, alpha
 * and allSelected.
 */
package app.managecategory.item

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.ResourceUtils
import app.ui.util.getBooleanValue
import app.utils.UiHelper
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryAdapterItem
import app.model3.ListItem2
import managecategory.BooleanCallback
import managecategory.defaultCategoryOption
import managecategory.DraggableItemCallback

class ManageCategoryGroupItem(
    val groupId: Int?,
    private val title: String?,
    private val groupType: ManageCategoryGroupAdapterItemType,
    val adapterItem: ItemRecyclerAdapter,
    private val showsBackground: Boolean,
    private val collapsed: Boolean,
    private val isTitleVisible: Boolean,
    val toggleState: ObservableBoolean? = null,
    private val selectionListener: BooleanCallback? = null,
    showTag: Int
) : ListItem2 {
    val titleValue: String?
        get() = title
    /**
     * This is filled once from the constructor's showTag, so a number shows at start only if
     * toggleState already exists and is on.
     */
    private val titleText: ObservableField<CharSequence?> =
        ObservableField(buildTitle(showTag))
    private val hasToggle = toggleState != null
    val allSelected = ObservableBoolean(false)
    /**
     * The helper is built on first use in createLayoutManager, so a group whose title is hidden
     * never creates an ItemTouchHelper.
     */
    private val nestedAdapterLazy = lazy(::createNestedAdapter)

    private val nestedAdapter: ItemTouchHelper
        get() = nestedAdapterLazy.value

    private fun createNestedAdapter() = run {
        ItemTouchHelper(
            DraggableItemCallback(::handleSelect)
        )
    }

    /**
     * This is the drag callback: it returns false to refuse a move, or otherwise whatever the
     * selection listener returns for the from/to positions.
     */
    private fun handleSelect(fromPosition: Int, toPosition: Int) =
        when {
            // A move is refused when toPosition is out of range (getOrNull gives null) or holds
            // anything other than a ManageCategoryAdapterItem whose isCanDrag is true.
            !adapterItem.items.getOrNull(toPosition)
                .run { this is ManageCategoryAdapterItem && isCanDrag } -> false
            else -> selectionListener?.let {
                // The toggle is switched on if it was off before the move is passed on. A null
                // toggle is left alone, and with no listener the move yields false.
                toggleState.takeIf { value -> value?.getBooleanValue() == false }?.set(true)
                it(fromPosition, toPosition)
            } ?: false
        }

    /**
     * Build the title
     * @param showTag The number put in front of the title when numbering is shown
     * @return The title text
     */

    private fun buildTitle(showTag: Int?): CharSequence? = when {
        // A missing title, or one equal to the default option's second value, is replaced by two
        // resource strings joined into one styled text. The lambda's title shadows the property.
        title === null || title == defaultCategoryOption().second ->
            (UiHelper.getString(R.string.Manage_Display_Main_desc) to
                    UiHelper.getString(R.string.Manage_Display_Main_desc_2))
                .let { (title, desc) ->
                    SpannableStringBuilder().apply {
                        append(title, desc)

                        val titleColor = ResourceUtils.getColor(R.color.ink)
                        val descColor = ResourceUtils.getColor(R.color.ink_50)

                        // Spans split at the first string's length. For example, with a 4-char
                        // first string and 10 chars in total, chars 0-3 get the ink_50 colour, and
                        // chars 4-9 are drawn at half size in ink.
                        setSpan(
                            ForegroundColorSpan(descColor),
                            0,
                            title.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            RelativeSizeSpan(0.5f),
                            title.length,
                            length,
                            0
                        )
                        setSpan(
                            ForegroundColorSpan(titleColor),
                            title.length,
                            length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
        // The number is shown only when the title is visible, showTag is non-null and the toggle
        // is on. For example, showTag 3 and title "Drama" give "3. Drama", and a null toggle gives
        // the plain title.
        isTitleVisible && showTag?.takeIf { toggleState?.getBooleanValue() == true } !== null -> {
            "$showTag. $title"
        }
        else ->
            title
    }


    /**
     * Title visibility alone picks the row layout, independent of groupType.
     */
    override val layoutId get() = when {
        isTitleVisible -> R.layout.recyclerview_item_manage_feature_category_group
        else -> R.layout.recyclerview_item_manage_cartoon_category_group
    }

    override fun areItemsTheSame(other: ListItem2) =
        other is ManageCategoryGroupItem && other.groupId == groupId

    /**
     * Any two groups count as equal in contents, so only a groupId change (checked in
     * areItemsTheSame) tells them apart. Two null groupIds also match.
     */
    override fun areContentsSame(other: ListItem2) = other is ManageCategoryGroupItem

    fun createLayoutManager(recyclerView: RecyclerView): RecyclerView.LayoutManager =
        if (isTitleVisible) {
            (recyclerView.tag as? ItemTouchHelper)?.attachToRecyclerView(null)
            nestedAdapter.attachToRecyclerView(recyclerView)
            recyclerView.tag = nestedAdapter
            LinearLayoutManager(recyclerView.context)
        } else {
            // Untitled groups lay their items left to right, wrapping onto new lines, and get no
            // drag support.
            FlexboxLayoutManager(recyclerView.context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
            }
        }

    fun getType() = groupType
    /**
     * Titled groups get 10dp above and below, and bare groups get none.
     */
    fun getTopMargin() = when (groupType) {
        ManageCategoryGroupAdapterItemType.WITH_TITLE_AND_BACKGROUND -> UiHelper.dpToPx(10f)
        ManageCategoryGroupAdapterItemType.WITHOUT_TITLE_AND_BACKGROUND -> 0f
    }
    fun getBottomMargin() = when (groupType) {
        ManageCategoryGroupAdapterItemType.WITH_TITLE_AND_BACKGROUND -> UiHelper.dpToPx(10f)
        ManageCategoryGroupAdapterItemType.WITHOUT_TITLE_AND_BACKGROUND -> 0f
    }
    fun getTitle() = title
    fun hasSwitch() = hasToggle
    /**
     * VISIBLE wins whenever the group is collapsible. A titled group without a background is
     * INVISIBLE, so it keeps its space, and every other case is GONE.
     */
    fun getCollapsedVisibility() = when {
        collapsed -> View.VISIBLE
        groupType == ManageCategoryGroupAdapterItemType.WITH_TITLE_AND_BACKGROUND &&
                !showsBackground -> View.INVISIBLE
        groupType == ManageCategoryGroupAdapterItemType.WITHOUT_TITLE_AND_BACKGROUND->
            View.GONE
        else -> View.GONE
    }

    // True when the group is empty or any of its items is selected
    fun hasNoActiveItems() = adapterItem.items
        .takeIf { it.isNotEmpty() }
        ?.filterIsInstance<ManageCategoryAdapterItem>()
        ?.let { items -> items.find { it.isChecked.getBooleanValue() } != null }
        ?: true

    fun isCollapsible() = collapsed

    fun getTitleObservable() = titleText

    /**
     * Call this when the number or the toggle changes, since the title field is not recomputed on
     * its own.
     */
    fun updateTitle(showTag: Int?) {
        titleText.set(buildTitle(showTag))
    }

    /**
     * The result is true only when the toggle is on (or absent) and hasNoActiveItems is false.
     * That means the list is non-empty and no ManageCategoryAdapterItem in it is checked.
     */
    fun updateAllSelected() {
        allSelected.set(
            (toggleState?.getBooleanValue() ?: true) &&
                    !hasNoActiveItems()
        )
    }

    /**
     * Only titled groups get the group background drawable. Bare groups return null.
     */
    fun getBackground() = when (groupType) {
        ManageCategoryGroupAdapterItemType.WITH_TITLE_AND_BACKGROUND ->
        ResourceUtils.getDrawable(R.drawable.bg_managecategory_group)
        ManageCategoryGroupAdapterItemType.WITHOUT_TITLE_AND_BACKGROUND -> null
    }

    /**
     * Groups without a toggle always draw fully opaque. Toggled groups fade to 0.3 when inactive.
     */
    fun getAlpha(isActive: Boolean) = when {
        isActive || !hasToggle -> 1f
        else -> .3f
    }
}
