/*
 * Extension functions that turn shortcut settings, category adapter items, or existing
 * manage-category rows into ManageCategoryAdapterItem rows. The from* mappers build rows outside
 * edit-color mode, and applySelection rebuilds rows in edit-color mode.
 */
package app.managecategory.item

import android.graphics.Color
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.dorvoza.readawrite.business.users.ShortcutSetting2
import com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryAdapterItem
import com.dorvoza.readawrite.ui.store.settingcategory.CategoryItemAdapterItem

/**
 * The new rows keep each old row's observable color and checked objects, so an update made through
 * either list shows in both; every row shares the single currentSelectedCategoryId field passed
 * in.
 */
fun List<ManageCategoryAdapterItem>.applySelection(currentSelectedCategoryId: ObservableField<Int>): List<ManageCategoryAdapterItem> {
    return map {
        ManageCategoryAdapterItem(
            categoryId = it.categoryId,
            categoryName = it.categoryName,
            backgroundColor = it.backgroundColor,
            shortName = it.shortName,
            categoryGroupId = it.categoryGroupId,
            isEditColorMode = true,
            isChecked = it.isChecked,
            isParentItem = it.isParentItem,
            currentSelectedCategoryId = currentSelectedCategoryId
        )
    }
}

fun List<ShortcutSetting2>.fromUserCategories(): List<ManageCategoryAdapterItem> {
    return map {
        ManageCategoryAdapterItem(
            categoryId = it.targetId,
            categoryName = it.name,
            backgroundColor = ObservableInt(Color.parseColor("#" + it.color)),
            shortName = it.shortName,
            categoryGroupId = it.groupId,
            isChecked = ObservableBoolean(it.isShow ?: true),
            isParentItem = it.isParent ?: false,
            isEditColorMode = false,
        )
    }
}

fun List<CategoryItemAdapterItem>.fromCategoryItems(): List<ManageCategoryAdapterItem> {
    return map {
        ManageCategoryAdapterItem(
            categoryId = it.categoryId,
            categoryName = it.categoryName,
            backgroundColor = ObservableInt(it.defaultColor),
            shortName = it.shortName,
            categoryGroupId = it.groupId,
            isEditColorMode = false,
            isChecked = ObservableBoolean(true),
            isParentItem = it.selected ?: false,
        )
    }
}
