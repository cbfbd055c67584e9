/*
 * Holds one search suggestion row: its text, optional detail, highlighted span and flags. At
 * construction it picks a visual style from the detail and item type. It then resolves its text
 * and icon resources from theme attributes through ResourceUtils. The two diff checks let a list
 * adapter match rows by text and detail, and compare their content by text and span.
 */
package app.search

import com.dorvoza.readawrite.R
import android.text.Spannable
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper
import app.model3.ListItem2

class SuggestItem(
    val suggestText: String,
    val detail: String?,
    val spanText: Spannable,
    val selected: Boolean = false,
    val pinned: Boolean = false,
    private val itemType: ItemType = ItemType.TypedItemType) : ListItem2 {

    val hasDetail = detail != null
    val showDetail = hasDetail

    private val style: Style

    /**
     * A detail takes priority over the item type. For example, a HistoryItemType with detail "x"
     * gets SuggestionStyle rather than DimmedStyle, and a TypedItemType with no detail gets
     * NormalStyle.
     */
    init {
        style = when {
            hasDetail -> Style.SuggestionStyle
            itemType == ItemType.HistoryItemType -> Style.DimmedStyle
            itemType == ItemType.SuggestedItemType -> Style.EmphasisStyle
            else -> Style.NormalStyle
        }
    }

    /**
     * Must stay below init, because initializers run in declaration order and pickTextLayout reads
     * style.
     */
    val textLayoutId = ResourceUtils.getResourceId(pickTextLayout())
    val isPlain = style == Style.NormalStyle
    val isDimmed = style == Style.DimmedStyle
    val isEmphasized = style == Style.EmphasisStyle

    override val layoutId: Int get() = R.layout.suggestion_search_item

    /**
     * Resolved once per item, so the tablet check is made at construction.
     */
    val iconLayoutId = ResourceUtils.getResourceId(pickIconLayout())

    private fun pickIconLayout(): Int {
        return if (ResourceUtils.isTablet())
            com.dorvoza.readawrite.R.attr.image_binding_adapter_background
        else
            com.dorvoza.readawrite.R.attr.suggest_item_tint
    }

    private fun pickTextLayout(): Int {
        return if (style == Style.EmphasisStyle)
            com.dorvoza.readawrite.R.attr.suggest_item_color
        else
            com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list
    }

    fun getSuggestLabel(): String {
        return UiHelper.getString(R.string.text_search_suggestion_one_pump, suggestText)
    }

    /**
     * Identity is keyed on suggestText and detail together.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is SuggestItem
            && item.suggestText == suggestText
            && item.detail == detail
    }

    /**
     * selected and pinned are not compared, so a change to either of them alone counts as
     * unchanged content.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return item is SuggestItem
            && item.suggestText == suggestText
            && item.spanText == spanText
    }

    private sealed class Style {
        object NormalStyle : Style()
        object SuggestionStyle : Style()
        object EmphasisStyle : Style()
        object DimmedStyle : Style()
    }

    sealed class ItemType {
        object TypedItemType : ItemType()
        object SuggestedItemType : ItemType()
        object HistoryItemType : ItemType()
    }
}
