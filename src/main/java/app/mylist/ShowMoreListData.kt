/*
 * Immutable bundle of one list's guid, title, description, thumbnail type and public flag,
 * compared by value.
 */
package app.mylist

import com.dorvoza.readawrite.ui.myreading.mylist.createlist.CreateListThumbnailType

data class ShowMoreListData(
    val listGuid: String,
    val listTitle: String,
    val listDesc: String,
    val createListThumbnailType: CreateListThumbnailType,
    val isPublic: Boolean
)
