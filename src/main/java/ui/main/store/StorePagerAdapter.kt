/*
 * Pages store tabs from a fixed list of page types, creating a StoreHomeFragment for CARTOON and a
 * NewStoreHomeFragment for every other type. A cache keyed by position records each fragment as
 * instantiateItem returns it and drops it in destroyItem, so getFragmentAt gives only fragments
 * that currently exist. Only the visible fragment is resumed.
 */
package ui.main.store

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.store.home.NewStoreHomeFragment
import app.store.home.StoreHomeFragment

class StorePagerAdapter(fm: FragmentManager,tabPageTypeList: List<PageType>) : FragmentStatePagerAdapter(
    fm,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    private val pageTypes = tabPageTypeList

    private val fragments = SparseArray<Fragment>()

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // Without this removal, getFragmentAt would hand out fragments that have already been
        // destroyed.
        fragments.remove(position)
        super.destroyItem(container, position, item)
    }

    override fun getCount(): Int = pageTypes.size

    override fun getPageTitle(position: Int): CharSequence = when (val type = pageTypes[position]) {
        PageType.ORIGINAL -> {
            PageType.ORIGINAL.title
        }
        is PageType.FANFIC -> {
            // A FANFIC tab without a species falls back to the ALL species title, and unlisted
            // types use the ORIGINAL title.
            type.species?.getSearchFilterTitle() ?: ArticleSpecies.ALL.getTitleArticle()
        }
        PageType.CARTOON -> {
            PageType.CARTOON.title
        }
        else -> PageType.ORIGINAL.title
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass may return an existing fragment instead of calling getItem, so caching
        // here covers both cases.
        return (super.instantiateItem(container, position) as Fragment).also { f ->
            fragments.put(position,f)
        }
    }

    override fun getItem(position: Int): Fragment {
        val fragment = when (pageTypes[position]) {
            PageType.CARTOON -> StoreHomeFragment.newInstance(PageType.CARTOON)
            else -> NewStoreHomeFragment.newInstance(pageTypes[position])
        }
        return fragment
    }

    fun getFragmentAt(position: Int): Fragment? {
        return fragments[position]
    }

}
