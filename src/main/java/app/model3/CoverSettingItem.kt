/*
 * Serves as both a list row and a detail page item for the cover setting. The enabled flag decides
 * list identity. applyState switches the observable label and subtitle colours used by data
 * binding. As a page, each call builds a new ReplaceYourNameFragment with no view-pager holder.
 */
package app.model3

import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailViewPagerInitialDataHolder
import kotlinx.coroutines.flow.MutableStateFlow
import app.reader.detail.ReplaceYourNameFragment
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper

class CoverSettingItem(enabled: Boolean? = false) : ListItem2, ArticleDetailPageItem {

    private var enabled: Boolean = enabled ?: false

    private val selected = MutableStateFlow(false)

    override fun isSameItem(item: Item): Boolean {
        // Items match only when both are CoverSettingItem with the same enabled flag.
        return item is CoverSettingItem && enabled == item.enabled
    }

    /**
     * Every position yields the same id, -1.
     */
    override fun getItemId(position: Int): Long = -1L

    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is CoverSettingItem && item.enabled == enabled
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        // Any two CoverSettingItem instances count as equal in content, whatever their flags.
        return item is CoverSettingItem
    }

    override fun canUpdateFrom(item: Item): Boolean {
        // This is reference equality, so it is true only when both items hold the very same label
        // ObservableInt object.
        return item is CoverSettingItem && label === item.label
    }

    /**
     * Both states show the loading row, the one layout whose binding (LoadingProgressBinding) takes this item.
     */
    override val layoutId get() = if (enabled) R.layout.recyclerview_item_loading_new else R.layout.recyclerview_item_loading_new

    var label = ObservableInt(ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list))

    private val subtitle = ObservableInt(ResourceUtils.getColor(R.color.light_gray_5))

    val setSubtitle: ObservableInt
        get() = subtitle

    /**
     * Passing true switches to the primary_coin label colour and a light gray subtitle. Passing
     * false returns the label to its starting colour and sets the subtitle to
     * content_not_found_state.
     */
    fun applyState(state: Boolean) {
        if (state) {
            label.set(ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.primary_coin))
            subtitle.set(ResourceUtils.getColor(R.color.light_gray_5))
        } else {
            label.set(ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list))
            subtitle.set(ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.content_not_found_state))
        }
    }

    override fun createFragment(): Fragment = ReplaceYourNameFragment()

    /**
     * The id is ignored, and each call builds a new fragment.
     */
    override fun createFragmentAt(id: Long) = createFragment()

    /**
     * The flow starts false, and nothing in this class changes it.
     */
    override fun getClickedState() = selected

    override fun getViewPagerHolder(): ArticleDetailViewPagerInitialDataHolder? = null
}
