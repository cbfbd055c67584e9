/*
 * Shortcut entry for a category group, identified only by its non-null target id.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi

data class CatGroupShortcutData(
    val target_id : Int
)
