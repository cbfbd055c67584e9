package app.managecategory.item

import android.graphics.Color
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.dorvoza.readawrite.business.users.ShortcutSetting2
import com.dorvoza.readawrite.ui.main.weltavel.adapter.ManageCategoryAdapterItem
import com.dorvoza.readawrite.ui.store.settingcategory.CategoryItemAdapterItem

/**
 * Every result is marked as a user category and shares the given selection field; the
 * isLoadingNotEditable value is not carried over.
 */
fun List<ManageCategoryAdapterItem>.applySelection(currentSelectedCategoryId: ObservableField<Int>): List<ManageCategoryAdapterItem> {
    return map {
        ManageCategoryAdapterItem(
            categoryId = it.categoryId,
            categoryName = it.categoryName,
            categoryColor = it.categoryColor,
            shortName = it.shortName,
            groupId = it.groupId,
            isUserCategory = true,
            isSelectedNotEditable = it.isSelectedNotEditable,
            currentSelectedCategoryId = currentSelectedCategoryId
        )
    }
}

fun List<ShortcutSetting2>.fromUserCategories(): List<ManageCategoryAdapterItem> {
    return map {
        ManageCategoryAdapterItem(
            categoryId = it.getTargetId(),
            categoryName = it.getName(),
            categoryColor = ObservableInt(Color.parseColor("#" + it.getColor())),
            shortName = it.getShortName(),
            groupId = it.getGroupId(),
            isSelectedNotEditable = ObservableBoolean(it.getIsShow() ?: true),
            isLoadingNotEditable = it.isParent ?: false,
            isUserCategory = false,
        )
    }
}

fun List<CategoryItemAdapterItem>.fromCategoryItems(): List<ManageCategoryAdapterItem> {
    return map {
        ManageCategoryAdapterItem(
            categoryId = it.categoryId,
            categoryName = it.categoryName,
            categoryColor = ObservableInt(it.defaultColor),
            shortName = it.shortName,
            groupId = it.groupId,
            isUserCategory = false,
            isSelectedNotEditable = ObservableBoolean(true),
            isLoadingNotEditable = it.isSelected ?: false,
        )
    }
}
