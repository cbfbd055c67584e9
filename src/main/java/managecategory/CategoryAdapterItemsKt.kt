/*
 * Turns category groups into flat lists of adapter rows, walking the groups in order and keeping
 * only children that are ManageCategoryAdapterItem. toAdapterItems puts a built parent row before
 * each group's children, while flattenGroupItems returns the children alone.
 */
package managecategory

import android.graphics.Color
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryAdapterItem
import app.managecategory.item.ManageCategoryGroupItem

/**
 * The parent row falls back to id -1 and an empty title, always uses the green background, and
 * gets a new toggle set to true when the group has none.
 */
internal fun List<ManageCategoryGroupItem>.toAdapterItems(): List<ManageCategoryAdapterItem> = fold(ArrayList<ManageCategoryAdapterItem>()) { acc, item ->
    val adapterItems = listOf(
        ManageCategoryAdapterItem(
            item.groupId ?: -1,
            item.titleValue ?: "",
            ObservableInt(Color.parseColor("#" + ColorOption.GREEN.hexCode)),
            "",
            item.groupId,
            false,
            item.toggleState ?: ObservableBoolean(true),
            isParentItem = true
        )
    ) + item.adapterItem.items
        .filterIsInstance<ManageCategoryAdapterItem>()

    acc.apply { addAll(adapterItems) }
}

internal fun List<ManageCategoryGroupItem>.flattenGroupItems(): List<ManageCategoryAdapterItem> = fold(mutableListOf()) { acc, categoryGroupItem ->
    val adapterItems = categoryGroupItem.adapterItem.items
        .filterIsInstance<ManageCategoryAdapterItem>()

    acc += adapterItems
    acc
}

/**
 * Returns the pair of the fixed id 129 and the localized uncategorized title.
 */
internal fun defaultCategoryOption() = UiHelper.getString(R.string.manage_my_category_uncategorize).let { title -> 129 to title }
