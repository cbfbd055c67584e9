/*
 * Maps web list rows to MyListItem; is_public equal to 1 means public, and any other value means
 * private.
 */
package app.mylist3

import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserSearchListListData

fun List<UserSearchListListData>.toListItems() = map {
    MyListItem(
            it.list_guid,
            it.thumbnailSmall,
            it.list_name,
            it.article_count,
            it.is_public == 1)
}
