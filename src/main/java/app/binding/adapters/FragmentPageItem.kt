/*
 * A view-pager page entry that builds one of two fragment types, chosen by isPrimary. Item ids are
 * fixed per flag, so all primary entries share one id and all others share another. The list-diff
 * checks and the pager checks compare different fields.
 */
package app.binding.adapters

import androidx.fragment.app.Fragment
import app.campaign.CategoryItem
import kotlinx.coroutines.flow.MutableStateFlow
import app.reader.detail.ArticleDetailFooterFragment
import app.reader.detail.ReplaceYourNameFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailViewPagerInitialDataHolder
import app.model3.ArticleDetailPageItem
import app.model3.Item
import app.model3.ListItem2

class FragmentPageItem(
    val adapter: ContainerSizeItem,
    val type: CategoryItem,
    val isPrimary: Boolean = false
) : ListItem2, ArticleDetailPageItem {
    /**
     * Starts unselected; callers receive this same flow and may change it.
     */
    private val selectedState = MutableStateFlow(false)

    override val layoutId: Int
        get() = R.layout.recyclerview_home_tap_to_retry_adapter_item

    override fun createFragment(): Fragment =
        if (isPrimary) ReplaceYourNameFragment() else ArticleDetailFooterFragment()

    /**
     * Position is ignored, so the pager treats every entry with the same flag as the same page.
     */
    override fun getItemId(position: Int) = if (isPrimary) -1L else -2L

    override fun getClickedState(): MutableStateFlow<Boolean> = selectedState

    /**
     * Needs the very same adapter instance as well as the same flag. By contrast, isSameItem below
     * compares only the flag.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        val anotherItem = item as? FragmentPageItem ?: return false
        return adapter == anotherItem.adapter && isPrimary == anotherItem.isPrimary
    }

    override fun createFragmentAt(position: Long): Fragment = createFragment()

    override fun isSameItem(item: Item): Boolean {
        if (item !is FragmentPageItem) return false
        return isPrimary == item.isPrimary
    }

    /**
     * Any two FragmentPageItems count as equal in content, so a diff never rebinds them.
     */
    override fun areContentsSame(item: ListItem2) = item is FragmentPageItem

    override fun canUpdateFrom(item: Item) = item is FragmentPageItem

    override fun getViewPagerHolder(): ArticleDetailViewPagerInitialDataHolder? = null
}
