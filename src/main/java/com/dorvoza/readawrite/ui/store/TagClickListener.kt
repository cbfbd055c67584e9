/*
 * Callback for when a tag is chosen, passing its id, name and optional group id.
 */
package com.dorvoza.readawrite.ui.store

interface TagClickListener {
    fun onTagSelected(tagId: Int, tagName: String, tagGroupId: Int?)
}
