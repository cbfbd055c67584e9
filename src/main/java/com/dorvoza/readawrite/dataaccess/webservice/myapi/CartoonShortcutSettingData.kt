/*
 * Cartoon shortcut setting in which every field is nullable and which can hold a nested list of
 * category shortcut settings.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

data class CartoonShortcutSettingData(
    val target_id : Int?,
    val is_display: Int?,
    val name: String?,
    val shortname: String?,
    val category_list: List<ShortcutSettingData>?
)
