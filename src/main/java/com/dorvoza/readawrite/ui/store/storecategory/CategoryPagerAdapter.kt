/*
 * Builds the tabs of a store category screen in a ViewPager, with one fragment per cache type. The
 * constructor flags decide once which cache types go into cacheTypes, and the count, titles and
 * fragments all index that list by position. Ranking tabs get a StoreCategoryFragment, while the
 * top chart and top fan tag tabs get a TopChartFragment with their own initial data. Live
 * fragments are tracked by position so that getFragmentAt can reach them.
 */
package com.dorvoza.readawrite.ui.store.storecategory

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.article.CategoryCacheMapper
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.CategoryGroupType
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.articles.store.model.NewCacheType
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.store.topchart.TopChartActivity
import com.dorvoza.readawrite.ui.store.topchart.TopChartFragment

/**
 * The behavior flag 1 passed to FragmentPagerAdapter is the androidx value that resumes only the
 * current tab's fragment.
 */
class CategoryPagerAdapter(
    fm: FragmentManager,
    private val includeBestSeller: Boolean,
    private val pageType: PageType,
    private val showTopFan: Boolean,
    private val categoryId: Int,
    private val alternateId: Int,
    private val subCategoryId: Int,
    private val categoryName: String,
    private val categoryGroupType: CategoryGroupType,
    private val articleSpecies: ArticleSpecies?
) : FragmentPagerAdapter(fm, 1) {

    companion object {}

    /**
     * Keyed by pager position, this holds only the fragments the pager currently has instantiated.
     */
    private val fragments = SparseArray<Fragment>()

    // if TopChart is accessible
    private val hasTopChart: Boolean
        get() {
            // The top chart tab is dropped whenever the top fan tab is requested, so the two tabs
            // never appear together.
            if (showTopFan) {
                return false
            }

            if (pageType is PageType.FANFIC) {
                val subId = subCategoryId
                // For fanfic pages, this one sub-category id is excluded, and any id of 0 or below
                // also hides the tab.
                if (subId == 1379111) {
                    return false
                }
                return subId > 0
            } else { // PageType.FANFIC == false
                return true
            }
        }

    /**
     * Tab order is fixed; optional entries become null and are then removed. For example, a
     * non-fanfic page without best seller and with showTopFan false gets six tabs: popular new,
     * hit, new, update, end latest and top chart. EDIT is never added.
     */
    val cacheTypes: List<NewCacheType> =
        listOf(
            NewCacheType.POPULAR_NEW,
            NewCacheType.HIT,
            if (includeBestSeller) NewCacheType.BEST_SELLER else null,
            NewCacheType.NEW,
            NewCacheType.UPDATE,
            NewCacheType.END_LATEST,
            if (hasTopChart) NewCacheType.TOP_CHART else null,
            if ((pageType is PageType.FANFIC) && showTopFan) NewCacheType.TOP_FAN_TAG else null
        ).mapNotNull { it }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // Removed here so that getFragmentAt returns null for this position from now on.
        fragments.remove(position)
        super.destroyItem(container, position, item)
    }

    override fun getCount(): Int {

        return cacheTypes.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        val cacheType = cacheTypes[position]
        val resourceId = when (cacheType) {
            NewCacheType.POPULAR_NEW -> R.string.label_popular_new
            NewCacheType.HIT -> R.string.label_hit
            NewCacheType.BEST_SELLER -> R.string.store_lbl_newchart_best_seller
            NewCacheType.NEW -> R.string.label_new
            NewCacheType.UPDATE -> R.string.label_update_novel
            NewCacheType.END_LATEST -> R.string.label_end_latest
            NewCacheType.TOP_CHART -> R.string.store_lbl_newchart_top_chart
            NewCacheType.TOP_FAN_TAG -> R.string.popular_fan_tag
            // EDIT cannot appear in cacheTypes, but the when must cover it, so it maps to an empty
            // title.
            NewCacheType.EDIT -> -1
        }

        return if (resourceId == -1) "" else UiHelper.getString(resourceId)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass may reuse a fragment the FragmentManager already holds instead of calling
        // getItem, so recording it here catches both new and restored fragments.
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }

    override fun getItem(position: Int): Fragment {
        val cacheType = cacheTypes[position]
        return when (cacheType) {
            NewCacheType.POPULAR_NEW,
            NewCacheType.HIT,
            NewCacheType.BEST_SELLER,
            NewCacheType.NEW,
            NewCacheType.UPDATE,
            NewCacheType.END_LATEST,
            NewCacheType.EDIT -> {
                // Note the swap: the adapter's categoryId is passed as categoryGroupId, and
                // alternateId as categoryId.
                StoreCategoryFragment.newInstance(
                    categoryGroupId = categoryId,
                    categoryId = alternateId,
                    subCategoryId = subCategoryId,
                    categoryName = categoryName,
                    pageType = pageType,
                    cacheType = cacheType,
                    isShowRecycle = showTopFan,
                    categoryGroupType = categoryGroupType
                )
            }
            NewCacheType.TOP_CHART -> {
                TopChartFragment.newInstance(
                    TopChartActivity.InitialData.TopChart(
                        id = if (pageType !is PageType.FANFIC
                            && categoryGroupType != CategoryGroupType.ChatOriginal
                            && !CategoryCacheMapper.containsLocalizedString(categoryName)
                        ) alternateId else categoryId,
                        isTranslate = if (CategoryCacheMapper.containsLocalizedString(categoryName)) {
                            false
                        } else if (categoryGroupType == CategoryGroupType.Translate) {
                            true
                        } else {
                            null
                        },
                        title = categoryName,
                        supCategoryId = if (pageType is PageType.FANFIC) subCategoryId else null,
                        articleSpecies = if (pageType is PageType.FANFIC) articleSpecies else null,
                        isFanFic = pageType is PageType.FANFIC
                    )
                )
            }
            NewCacheType.TOP_FAN_TAG -> {
                TopChartFragment.newInstance(
                    TopChartActivity.InitialData.TopFanTag(
                        categoryGroupId = categoryId,
                        title = categoryName,
                        articleSpecies = articleSpecies
                    )
                )
            }
        }
    }

    fun getFragmentAt(index: Int): Fragment? = fragments.get(index)
}
