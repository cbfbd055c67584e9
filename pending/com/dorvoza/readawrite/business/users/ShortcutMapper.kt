package com.dorvoza.readawrite.business.users

import com.dorvoza.readawrite.dataaccess.webservice.myapi.CartoonShortcutSettingData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ShortcutSettingData
import managecategory.ColorOption

/**
 * Flattens each root into its own item followed by its children, e.g. a root with two children
 * gives three items in that order.
 */
fun List<CartoonShortcutSettingData>.mapCartoonShortcuts(): List<PageItem> {
  val list = mutableListOf<PageItem>()
  forEach { rootItem ->
    val rootCartoonPageItem =
      rootItem.target_id?.let {
        PageItem(
          id = it,
          hexCode = ColorOption.GREEN.hexCode,
          name = rootItem.name ?: "",
          shortname = rootItem.shortname ?: "",
          categoryGroupId = rootItem.target_id,
          isParent = true,
          isDisplay = rootItem.is_display?.let { display -> display.toInt() == 1 },
        )
      }
    // Children point their categoryGroupId at the root's target_id, which may be null when the
    // root itself was skipped.
    val childrenPageItem = rootItem.category_list?.mapNotNull { childItem ->
      childItem.target_id?.let {
        PageItem(
          id = it,
          hexCode = ColorOption.GREEN.hexCode,
          name = childItem.name ?: "",
          shortname = childItem.shortname ?: "",
          categoryGroupId = rootItem.target_id,
          isParent = false,
          isDisplay = childItem.is_display?.let { display -> display.toInt() == 1 },
        )
      }
    } ?: emptyList()
    list.addAll(listOfNotNull(rootCartoonPageItem) + childrenPageItem)
  }
  return list
}

/**
 * Items without target_id are dropped; the group id is taken from the item's own target_id.
 */
fun List<ShortcutSettingData>.mapShortcuts() =
  mapNotNull { item ->
    item.target_id?.let {
      PageItem(
        id = it,
        hexCode = item.color ?: ColorOption.GREEN.hexCode,
        name = item.name ?: "",
        shortname = item.shortname ?: "",
        categoryGroupId = item.target_id
      )
    }
  }

/**
 * Unlike mapShortcuts, the group id comes from category_group_id.
 */
fun List<ShortcutSettingData>.mapCategoryShortcuts(): List<PageItem> =
  mapNotNull { item ->
    item.target_id?.let {
      PageItem(
        id = it,
        hexCode = item.color ?: ColorOption.GREEN.hexCode,
        name = item.name ?: "",
        shortname = item.shortname ?: "",
        categoryGroupId = item.category_group_id
      )
    }
  }
