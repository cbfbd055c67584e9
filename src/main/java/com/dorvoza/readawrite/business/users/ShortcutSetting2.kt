/*
 * Immutable shortcut entry with optional group flags; its toString prints the name
 * ShortcutSetting, not ShortcutSetting2.
 */
package com.dorvoza.readawrite.business.users

data class ShortcutSetting2(
    val targetId: Int,
    val color: String,
    val name: String,
    val shortName: String,
    val groupId: Int?,
    val isParent: Boolean? = null,
    val isShow: Boolean? = null
) {
    override fun toString(): String =
        "ShortcutSetting(targetId=$targetId, color=$color, name=$name, shortName=$shortName, groupId=$groupId, isParent=$isParent, isShow=$isShow)"
}
