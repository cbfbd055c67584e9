package app.briderix

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.adapters.ItemRecyclerAdapter
import app.model3.ListItem2
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ChildCategory

/**
 * Holds the dialog state; the selected index defaults to 0, the first category.
 */
class FanTagWarningViewModel {

    // Current action state whether remove or change fanfic tag
    private val action = ObservableField<FanficTagAction>()

    // List of sub category to select if no selected category
    // to prepare sending to presenter
    private val categories = ObservableField<List<ChildCategory>>()

    // Current selected category from all categories
    // set when select a category
    private var selectedCategoryIndex = 0

    // Fan tag list to inform user this category contain fanfic tag
    private val itemList = ItemRecyclerAdapter()

    // Used to show loading while the fanfic categories are requested
    private val fanficEnabled = ObservableBoolean(false)

    // Get all categories and map to category name
    // return empty if categories is not set
    fun getCategoryNames(categories: List<ChildCategory>?) = categories?.map {
        // A null list gives an empty list; a present list gives a mutable copy of the names.
        it.categoryName2
    }?.toMutableList() ?: listOf()

    // Load fan tag warning text
    // Format is underline last part of the text and call to action
    fun buildWarningText(): Spannable = SpannableStringBuilder().apply {
        val text = SpannableString(UiHelper.getString(R.string.title_fan_tag_warning_text_1))
        val linkText = SpannableString(UiHelper.getString(R.string.title_fan_tag_warning_text_link_text))
        // Only the link text is underlined; the leading text stays plain.
        linkText.setSpan(UnderlineSpan(), 0, linkText.length, 0)
        append(text)
        append(linkText)
    }

    /**
     * Despite its name, this returns the category list, not the action state.
     */
    fun getAction(): ObservableField<List<ChildCategory>> = categories

    fun getFanTagList() = itemList

    fun getActionState() = action

    fun getFanficEnabled() = fanficEnabled

    fun getSelectedCategoryIndex() = selectedCategoryIndex

    fun setSelectedCategoryIndex(index: Int) {
        this.selectedCategoryIndex = index
    }

    fun updateFanTagView(fanTagView: List<ListItem2>) {
        itemList.submitItems(fanTagView)
    }
}
