package com.dorvoza.readawrite.ui.store.searchnew

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.search.SuggestFragment
import com.dorvoza.readawrite.ui.store.searchnew.intent.SearchTagIntentData
import com.dorvoza.readawrite.ui.store.searchnew.intent.SingleInputIntentData

/**
 * One page a tab of SearchNewActivity.searchTabs: the tag tab suggests tags, the others search
 * articles by their field. Each page gets its tab as first input and the launch's second input.
 */
class SearchPagerAdapter(
    fm: FragmentManager,
    private val data: SingleInputIntentData?,
    private val tagData: SearchTagIntentData?
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = SearchNewActivity.searchTabs.size

    override fun getItem(position: Int): Fragment {
        val tab = SearchNewActivity.searchTabs[position]
        val intentData = SingleInputIntentData(tab, data?.secondInput)
        return if (tab == "searchTag") SuggestFragment.newInstance(intentData) else StoreSearchFragment.newInstance(intentData)
    }
}
