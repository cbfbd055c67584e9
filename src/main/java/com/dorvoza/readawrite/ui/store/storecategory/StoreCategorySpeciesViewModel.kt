/*
 * Extends the category view model with state for a species tag filter: a filter item, a paging
 * item, a tag counter and tag adapters. spanCount holds a pixel sum that refreshSpanCount rebuilds
 * from the filter's checked state and the counter's focus flag. selectTab stores a tab value
 * before triggering that refresh.
 */
package com.dorvoza.readawrite.ui.store.storecategory

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.adapters.ItemRecyclerAdapter
import app.model3.ListItem2
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel
import storecategory.QuantityItemViewModel

/**
 * The hint passed to the base class is the reverse filter text when highlighted is true.
 */
class StoreCategorySpeciesViewModel(
    highlighted: Boolean,
    showHeader: Boolean,
    species: ArticleSpecies?,
    extraData: Any?
) : StoreCategoryViewModel(
    highlighted, showHeader, extraData,
    UiHelper.getString(
        if (highlighted) com.dorvoza.readawrite.R.string.ui_category_filter_tag_reverse else com.dorvoza.readawrite.R.string.ui_category_filter_tag
    )
) {

    var selectedIndex = 0
        private set

    private val isTablet = UiHelper.isTabletUi()

    val filterViewModel = StoreCategoryItem.SearchCategoryItem(highlighted)
    val pagingState = StoreCategoryItem.DefaultCategoryItem()
    val counter = QuantityItemViewModel()
    val tags = ItemRecyclerAdapter(extraData)
    val tagsObservable = ObservableField<List<ListItem2>>()
    val hideTagFilter = ObservableBoolean(false)
    val hasPopularTags = ObservableBoolean(false)
    /**
     * basePadding and gap must be declared before spanCount, because its initial value is computed
     * from them during construction. If they were moved below it, they would still be 0 at that
     * point.
     */
    private val basePadding = calcBasePadding()
    private val gap = UiHelper.getResourceDimension(R.dimen.column_gap).toInt()
    val spanCount = ObservableInt(calcWidthDefault())
    private val selectedTab = ObservableInt(0)
    val fullWidth = calcTotalWidth()

    private fun calcWidthDefault() = basePadding + gap
    private fun calcWidthTab() = selectedTab.get() + basePadding + gap
    private fun calcWidthFull() = fullWidth + basePadding + gap

    private fun calcBasePadding() =
        UiHelper.getResourceDimension(R.dimen.padding_normal).toInt() +
                2 * UiHelper.getResourceDimension(R.dimen.sticky_header_padding).toInt()

    /**
     * This is the width for three pills: list spacing, plus three times the sum of text size,
     * horizontal padding and side padding, plus list padding. Each dimension is truncated to Int
     * before adding.
     */
    private fun calcTotalWidth() =
        UiHelper.getResourceDimension(R.dimen.green_pill_list_spacing).toInt() +
                3 * (
                UiHelper.getResourceDimension(R.dimen.green_pill_text_size).toInt() +
                        UiHelper.getResourceDimension(R.dimen.green_pill_text_horizontal_padding).toInt() +
                        UiHelper.getResourceDimension(R.dimen.green_pill_text_side_padding_big)
                            .toInt()
                ) + UiHelper.getResourceDimension(R.dimen.green_pill_list_padding)
            .toInt()

    fun refreshSpanCount() {
        // Keeps the value spanCount held before this refresh.
        selectedIndex = spanCount.get()
        spanCount.set(
            when {
                // A checked filter takes precedence over counter focus. With neither set, the
                // default width is restored.
                filterViewModel.checkedState.get() -> calcWidthTab()
                counter.hasFocusFlag.get() -> calcWidthFull()

                else -> calcWidthDefault()
            }
        )
    }

    fun selectTab(selected: Int) {
        selectedTab.set(selected)
        refreshSpanCount()
    }

    fun setPopularTags(items: List<ListItem2>) = tagsObservable.set(items)

    fun updateTagCount(tagList: List<TagViewModel>) {
        counter.setCount(tagList.size)
    }
}
