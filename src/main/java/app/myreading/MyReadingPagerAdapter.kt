/*
 * Supplies the reading screen's pager with one fragment and one title for each key in
 * activeTabKeys, which is set to all six keys when the companion loads. The base
 * FragmentPagerAdapter creates fragments through getItem and resumes only the current one.
 * instantiateItem and destroyItem keep fragmentCache in step with the pages the pager holds, so
 * getCachedFragment can reach them by position.
 */
package app.myreading

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.readinghistory.MyHistoryNewFragment
import app.utils.DeviceId
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.myreading.mylist.MyListFragment
import com.dorvoza.readawrite.ui.myreading.offline.OfflineTabFragment

class MyReadingPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Used only to ask whether the UI is tablet-sized when naming the series and follow tabs.
     */
    private val appContext = DeviceId.getInstance().context
    /**
     * Position to fragment for each page the pager holds now; it is empty until the first
     * instantiateItem.
     */
    private var fragmentCache = SparseArray<Fragment>()

    companion object TabKeys {
        private val allTabKeys = listOf(
            "MyshelfFragment", "OfflineFragment", "BookmarkFragment", "MyFollowFragment", "MyListFragment", "MyHistoryFragment"
        )
        private val compactTabKeys = listOf(
            "MyshelfFragment", "MyHistoryFragment"
        )
        private val followTabKeys = listOf(
            "MyshelfFragment", "OfflineFragment", "MyFollowFragment", "MyHistoryFragment"
        )
        // Read once: getCount, getPageTitle and getItem all index this list, so position 0 is
        // MyshelfFragment and position 5 is MyHistoryFragment.
        private val activeTabKeys = allTabs()

        private fun allTabs(): List<String> = allTabKeys

        fun activeTabs(): List<String> = activeTabKeys
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The entry is dropped before the base detaches the fragment, so getCachedFragment gives
        // null for a destroyed page.
        fragmentCache.remove(position)
        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int = activeTabKeys.size

    /**
     * On a tablet UI the series and follow tabs take other labels; an unknown key falls back to
     * the base, which gives null.
     */
    override fun getPageTitle(position: Int): CharSequence? = when (activeTabKeys[position]) {
        "MyshelfFragment" -> UiHelper.getString(R.string.articles)
        "OfflineFragment" -> UiHelper.getString(R.string.indicator_section_offline)
        "BookmarkFragment" -> UiHelper.getString(if (UiHelper.isTabletUi(appContext)) R.string.user_web_series else R.string.label_series)
        "MyFollowFragment" -> UiHelper.getString(if (UiHelper.isTabletUi(appContext)) R.string.label_reader else R.string.tab_other_user_fav)
        "MyListFragment" -> UiHelper.getString(R.string.list)
        "MyHistoryFragment" -> UiHelper.getString(R.string.tab_title_history)
        else -> super.getPageTitle(position)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base reuses a fragment the FragmentManager already has for this position, or else
        // takes a new one from getItem; either one is cached.
        val fragment = super.instantiateItem(container, position) as Fragment
        fragmentCache.put(position, fragment)
        return fragment
    }

    /**
     * Three tabs share MyLibraryFragment and differ only in the MyReadingTab they pass; an unknown
     * key yields a history page.
     */
    override fun getItem(position: Int): Fragment = when (activeTabKeys[position]) {
        "MyshelfFragment" -> MyLibraryFragment.newInstance(MyReadingTab.MY_SHELF)
        "OfflineFragment" -> OfflineTabFragment.newInstance()
        "BookmarkFragment" -> MyLibraryFragment.newInstance(MyReadingTab.MY_BOOKMARK)
        "MyFollowFragment" -> MyLibraryFragment.newInstance(MyReadingTab.MY_FOLLOW)
        "MyListFragment" -> MyListFragment.newInstance()
        "MyHistoryFragment" -> MyHistoryNewFragment()
        else -> MyHistoryNewFragment()
    }

    /**
     * Null for a position that is not instantiated yet or is already destroyed.
     */
    fun getCachedFragment(position: Int): Fragment? = fragmentCache.get(position)
}
