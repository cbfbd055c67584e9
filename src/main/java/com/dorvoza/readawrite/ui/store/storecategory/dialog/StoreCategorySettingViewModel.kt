/*
 * Holds state for choosing tags under one StoreCategorySettingTagType and passes its kind up to
 * StoreCategoryViewModel. The title and isNormalOrFan are fixed from the setting's type at
 * construction. updateSelectedCount refreshes hasSelection and the "(selected/max)" countLabel
 * whenever the number of selected tags changes. The maximum comes from maxCountFor: 20 for the
 * normal and fan tag kinds, and for a sub category the parent's tagCount, or 26 when there is no
 * parent or no count.
 */
package com.dorvoza.readawrite.ui.store.storecategory.dialog

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.adapters.ItemRecyclerAdapter
import app.model3.TapToRetryItem
import app.model3.TapToRetryType
import app.topfantag.AllTopFanTagHost
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.store.storecategory.StoreCategoryViewModel

/**
 * The first argument passed to StoreCategoryViewModel is true only for TypeFanTag, and getTitle
 * gives text for the fan tag and normal kinds but an empty string otherwise.
 */
class StoreCategorySettingViewModel(
    val settingType: StoreCategorySettingTagType,
    private val parentCategory: AllTopFanTagHost?
) : StoreCategoryViewModel(
    settingType.type is SettingTagType.TypeFanTag,
    false,
    parentCategory,
    getTitle(settingType.type),
    true
) {
    /**
     * The final else branch gives the same text as TypeNormal for any type that is none of the
     * three shown kinds.
     */
    val title: String = UiHelper.getString(
        if (settingType.type is SettingTagType.TypeFanTag) {
            R.string.set_top_fan_tag
        } else if (settingType.type is SettingTagType.TypeNormal) {
            R.string.select_tag_from_work
        } else if (settingType.type is SettingTagType.TypeSubCategory) {
            R.string.select_tag_from_category
        } else {
            R.string.select_tag_from_work
        }
    )

    val nameInput = ItemRecyclerAdapter(extraData)

    /**
     * Starts at a count of 0, for example "(0/20)" for a normal kind; parentCategory and
     * settingType are already set when this runs.
     */
    val countLabel = ObservableField(formatCountLabel(0))

    val searchInput = ItemRecyclerAdapter(extraData)

    val loadingFlag = ObservableBoolean(false)

    val enabledFlag = ObservableBoolean(true)

    val itemModel = TapToRetryItem(false, null, TapToRetryType.NORMAL_ITEM)

    val isNormalOrFan: Boolean = settingType.type is SettingTagType.TypeFanTag || settingType.type is SettingTagType.TypeNormal

    val hasSelection = ObservableBoolean(false)

    /**
     * Example: 3 selected for a sub category whose parent has a tagCount of 10 gives "(3/10)";
     * with no parent or a null tagCount it gives "(3/26)".
     */
    private fun formatCountLabel(i1: Int): String {
        val formatter = java.lang.StringBuilder()
        formatter.append("(")
        formatter.append(i1)
        formatter.append("/")
        formatter.append(
            parentCategory?.tagCount?.run {
                // run passes tagCount as this, so it becomes maxCountFor's tagCount; for kinds
                // other than sub category the result is 20 either way.
                maxCountFor(isSubCategory(), this)
            } ?: maxCountFor(isSubCategory())
        )
        formatter.append(")")
        return formatter.toString()
    }

    private fun isSubCategory() = settingType.type is SettingTagType.TypeSubCategory

    /**
     * Call with the current selection size; a count of 0 or below clears hasSelection.
     */
    fun updateSelectedCount(count: Int) {
        hasSelection.set(count > 0)
        countLabel.set(formatCountLabel(count))
    }

    companion object {
        private fun getTitle(type: SettingTagType) = when (type) {
            is SettingTagType.TypeFanTag -> UiHelper.getString(R.string.top_fan_tag_)
            is SettingTagType.TypeNormal -> UiHelper.getString(R.string.tag_from_work)
            else -> ""
        }

        /**
         * tagCount is used only for a sub category, and a count of 0 stays 0, because only null
         * falls back to 26.
         */
        fun maxCountFor(isSubCategory: Boolean, tagCount: Int? = null) = when (isSubCategory) {
            true -> tagCount ?: 26
            else -> 20
        }
    }
}
