/*
 * Supplies ViewPager2 pages for a publisher screen, one fragment per entry in the tabs list. The
 * list's order sets page order, and its size sets the page count.
 */
package com.dorvoza.readawrite.ui.publisher

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.donors.TopDonorFragment
import app.authorlist.PublisherInfoFragment
import app.donate5.PublisherCollectionFragment
import app.publisher.articlelist.PublisherArticleListFragment
import app.publisher3.PublisherBooksFragment
import app.comment.write.PublisherCommentFragment
import com.dorvoza.readawrite.ui.store.mylist.all.MyListAllFragment

class PublisherPagerAdapter(
    private val publisherId: Int,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val tabs: List<TabType>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Each value maps to exactly one fragment type in createFragment.
     */
    enum class TabType {
        ArticleList, AuthorList, Collection, MebBook, Comment, BrineLor, GarsaRel
    }

    override fun getItemCount(): Int = tabs.size

    /**
     * The position indexes straight into tabs, so a position beyond the list throws. Only the last
     * two tab types receive publisherId, and the rest are built without arguments.
     */
    override fun createFragment(position: Int): Fragment {
        return when (tabs[position]) {
            TabType.ArticleList -> PublisherArticleListFragment.newInstance()
            TabType.AuthorList -> PublisherInfoFragment.newInstance()
            TabType.Collection -> PublisherCollectionFragment.create()
            TabType.MebBook -> PublisherBooksFragment.newInstance()
            TabType.Comment -> PublisherCommentFragment.create()
            // This fragment takes the id as a string, while GarsaRel takes the raw Int.
            TabType.BrineLor -> MyListAllFragment.newInstance(publisherId.toString())
            TabType.GarsaRel -> TopDonorFragment.newInstance(publisherId)
        }
    }
}
