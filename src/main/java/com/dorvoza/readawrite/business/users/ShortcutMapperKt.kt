/*
 * Turns manage-category screen items into ShortcutSettingData, CartoonShortcutSettingData and
 * EditShortcutData request entries. Adapter items are mapped either keeping only coloured items or
 * keeping all of them with a display flag. Group items become group-level entries, or cartoon
 * entries that nest their children. The two edit mappers differ in which id becomes the request's
 * target_id.
 */
package com.dorvoza.readawrite.business.users

import app.managecategory.item.ManageCategoryGroupItem
import app.ui.util.getBooleanValue
import app.utils.toHexColor
import app.utils.toInt
import com.dorvoza.readawrite.dataaccess.webservice.myapi.CartoonShortcutSettingData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.EditShortcutData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ShortcutSettingData
import com.dorvoza.readawrite.ui.main.managefeature.adapter.ManageCategoryAdapterItem
import managecategory.ColorOption

/**
 * Items whose background colour value is zero are skipped. The rest carry their colour as a hex
 * string and no display flag.
 */
fun List<ManageCategoryAdapterItem>.toShortcutSettingsFromAdapterItems(): List<ShortcutSettingData> {
  return mapNotNull { adapterItem ->
    if (adapterItem.backgroundColor.get() == 0x00000000) {
      return@mapNotNull null
    }

    ShortcutSettingData(
      target_id = adapterItem.categoryId,
      color = adapterItem.backgroundColor.get().toHexColor(),
      name = adapterItem.categoryName,
      shortname = adapterItem.shortName,
      category_group_id = adapterItem.categoryGroupId,
      is_display = null
    )
  }
}

/**
 * Every item is kept. Colour is left null and is_display holds the checked state as an Int.
 */
fun List<ManageCategoryAdapterItem>.toShortcutSettingsFromAdapterItemsAll(): List<ShortcutSettingData> {
  return map { adapterItem ->
    ShortcutSettingData(
      target_id = adapterItem.categoryId,
      color = null,
      name = adapterItem.categoryName,
      shortname = adapterItem.shortName,
      category_group_id = adapterItem.categoryGroupId,
      is_display = adapterItem.isChecked.get().toInt()
    )
  }
}

/**
 * The group id fills both target_id and category_group_id, and shortname is empty.
 */
fun List<ManageCategoryGroupItem>.toShortcutSettingsFromFeatures(): List<ShortcutSettingData> {
  return map { feature ->
    ShortcutSettingData(
      target_id = feature.groupId,
      color = null,
      name = feature.titleValue,
      shortname = "",
      category_group_id = feature.groupId,
      is_display = null
    )
  }
}

/**
 * Items with a null target_id are dropped. A missing colour falls back to ColorOption.GREEN's hex
 * code.
 */
fun List<ShortcutSettingData>.toTargetEditShortcuts(): List<EditShortcutData> {
  return mapNotNull { target ->
    target.target_id?.let { targetId ->
      EditShortcutData(
        target_id = targetId,
        color = target.color ?: ColorOption.GREEN.hexCode
      )
    }
  }
}

/**
 * The category group id becomes the target id and colour is always null. Items with no group id
 * are dropped.
 */
fun List<ShortcutSettingData>.toCategoryEditShortcuts(): List<EditShortcutData> {
  return mapNotNull { target ->
    target.category_group_id?.let { categoryGroupId ->
      EditShortcutData(
        target_id = categoryGroupId,
        color = null
      )
    }
  }
}

fun List<ManageCategoryGroupItem>.toCartoonShortcutDataList(): List<CartoonShortcutSettingData> {
  return map { manageCategoryGroupItem ->
    val manageCategoryAdapterItems = manageCategoryGroupItem.adapterItem.items
      .filterIsInstance<ManageCategoryAdapterItem>()
    // The group's own toggle state wins when it is set. Otherwise the flag is on if any child is
    // checked: children [off, on] give on, which becomes an Int.
    val noti = (
      manageCategoryGroupItem.toggleState?.get()
        ?: manageCategoryAdapterItems.any { it.isChecked.getBooleanValue() }
      ).toInt()

    // Sorting by checked state descending puts checked children first, keeping their order. [A
    // off, B on, C on] becomes [B, C, A].
    val shortcutSettingDataList = manageCategoryAdapterItems
      .sortedByDescending { it.isChecked.get() }
      .toShortcutSettingsFromAdapterItemsAll()

    CartoonShortcutSettingData(
      target_id = manageCategoryGroupItem.groupId,
      is_display = noti,
      name = manageCategoryGroupItem.titleValue,
      shortname = "",
      category_list = shortcutSettingDataList,
    )
  }
}
