package app.tabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages over the given tabs, in order; each tab makes its own fragment and names its own title.
 */
class WritingTabAdapter(manager: FragmentManager, private val tabs: List<WritingTab>) :
    FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = tabs.size

    override fun getItem(position: Int): Fragment = tabs[position].createFragment()

    override fun getPageTitle(position: Int): CharSequence = tabs[position].title
}
