/*
 * Converts web-service shortcut records into ShortcutSetting2 items. Any record without a
 * target_id is dropped, and a missing name or short name becomes an empty string.
 */
package com.dorvoza.readawrite.business.users

import com.dorvoza.readawrite.dataaccess.webservice.myapi.CartoonShortcutSettingData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.ShortcutSettingData
import managecategory.ColorOption

/**
 * Flattens a cartoon tree. Each root becomes a parent item followed by its children, all coloured
 * green and all grouped under the root's target_id. For example, root 5 with children 7 and 8
 * yields 5, 7, 8, each with groupId 5.
 */
fun List<CartoonShortcutSettingData>.mapCartoonShortcuts(): List<ShortcutSetting2> {
  val list = mutableListOf<ShortcutSetting2>()
  forEach { rootItem ->
    val rootCartoonPageItem =
      rootItem.target_id?.let {
        // isShow stays null when is_display is missing and is true only when it converts to 1; the
        // same rule applies to children.
        ShortcutSetting2(
          targetId = it,
          color = ColorOption.GREEN.hexCode,
          name = rootItem.name ?: "",
          shortName = rootItem.shortname ?: "",
          groupId = rootItem.target_id,
          isParent = true,
          isShow = rootItem.is_display?.let { display -> display.toInt() == 1 },
        )
      }
    val childrenPageItem = rootItem.category_list?.mapNotNull { childItem ->
      childItem.target_id?.let {
        ShortcutSetting2(
          targetId = it,
          color = ColorOption.GREEN.hexCode,
          name = childItem.name ?: "",
          shortName = childItem.shortname ?: "",
          groupId = rootItem.target_id,
          isParent = false,
          isShow = childItem.is_display?.let { display -> display.toInt() == 1 },
        )
      }
    } ?: emptyList()
    // A root without a target_id is left out, but its children are still added.
    list.addAll(listOfNotNull(rootCartoonPageItem) + childrenPageItem)
  }
  return list
}

fun List<ShortcutSettingData>.mapShortcuts() =
  mapNotNull { item ->
    item.target_id?.let {
      ShortcutSetting2(
        targetId = it,
        color = item.color ?: ColorOption.GREEN.hexCode,
        name = item.name ?: "",
        shortName = item.shortname ?: "",
        groupId = item.target_id
      )
    }
  }

fun List<ShortcutSettingData>.mapCategoryShortcuts(): List<ShortcutSetting2> =
  mapNotNull { item ->
    item.target_id?.let {
      ShortcutSetting2(
        targetId = it,
        color = item.color ?: ColorOption.GREEN.hexCode,
        name = item.name ?: "",
        shortName = item.shortname ?: "",
        groupId = item.category_group_id
      )
    }
  }
