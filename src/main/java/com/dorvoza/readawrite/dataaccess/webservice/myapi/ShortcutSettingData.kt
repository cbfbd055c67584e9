/*
 * Holds the settings of one shortcut; every field is nullable, so any may be absent.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

data class ShortcutSettingData (
    val target_id: Int?,
    val color: String?,
    val name: String?,
    val shortname: String?,
    val category_group_id: Int?,
    val is_display: Int?
)
