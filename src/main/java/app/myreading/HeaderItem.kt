/*
 * Serves both as a list row with the next-page layout and as a detail pager page whose fragment is
 * a new ReplaceYourNameFragment on every request. Its pager identity is the fixed id -1, and it
 * counts as the same page as, and updatable from, any FragmentPageItem. The clicked state is a
 * private flow that starts false and is handed out as is, so callers can change it.
 */
package app.myreading

import androidx.fragment.app.Fragment
import app.binding.adapters.FragmentPageItem
import app.reader.detail.ReplaceYourNameFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailViewPagerInitialDataHolder
import app.model3.ArticleDetailPageItem
import app.model3.Item
import app.model3.ListItem2
import kotlinx.coroutines.flow.MutableStateFlow

class HeaderItem : ListItem2, ArticleDetailPageItem {
    private val visibilityState = MutableStateFlow(false)

    override fun getItemId(position: Int): Long = -1

    override fun createFragmentAt(id: Long): Fragment = createFragment()

    override val layoutRes: Int get() = R.layout.article_detail_page_next

    override fun areItemsTheSame(item: ListItem2): Boolean = item is HeaderItem

    override fun areContentsSame(item: ListItem2): Boolean = item is HeaderItem

    override fun createFragment(): Fragment = ReplaceYourNameFragment()

    override fun isSameItem(item: Item): Boolean = item is FragmentPageItem

    override fun canUpdateFrom(item: Item): Boolean = item is FragmentPageItem

    override fun getClickedState(): MutableStateFlow<Boolean> = visibilityState

    override fun getViewPagerHolder(): ArticleDetailViewPagerInitialDataHolder? = null
}
