/*
 * Turns shortcut settings into category list items, one per entry and in the same order.
 */
@file:JvmName("CategoryItemMapper")

package app.settingcategory

import android.graphics.Color
import com.dorvoza.readawrite.business.users.ShortcutSetting2
import com.dorvoza.readawrite.ui.store.settingcategory.CategoryItemAdapterItem

fun List<ShortcutSetting2>.toCategoryItems(): List<CategoryItemAdapterItem> {
    // The colour is expected without a leading #, so FF8800 becomes #FF8800; an unparseable value
    // makes parseColor throw IllegalArgumentException.
    return map { entry ->
        CategoryItemAdapterItem(
            entry.targetId,
            entry.name,
            entry.shortName,
            Color.parseColor("#${entry.color}"),
            entry.groupId,
            entry.isParent
        )
    }
}
