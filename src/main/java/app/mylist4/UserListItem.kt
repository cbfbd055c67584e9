package app.mylist4

import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserSearchListListData
import dateutil.DateUtils
import java.util.Date

/** A reading list as the list pages show it. */
data class UserListItem(
    val listGuid: String,
    val listThumbnail: String,
    val listPreview: List<String>,
    val itemCount: Int,
    val listTitle: String,
    val listDesc: String,
    val articleCount: Int,
    val viewCount: Int,
    val isPrivate: Boolean,
    val editDate: Date,
    val isAutoCreated: Boolean,
)

/** A list of the web service's answer; its items are its articles and publishers, its audience its followers. */
fun UserSearchListListData.toUserListItem(): UserListItem = UserListItem(
    listGuid = list_guid ?: "",
    listThumbnail = thumbnail_path ?: "",
    listPreview = preview_article_thumbnail_list ?: emptyList(),
    itemCount = article_count + publisher_count,
    listTitle = list_name ?: "",
    listDesc = list_description ?: "",
    articleCount = article_count,
    viewCount = follower_count,
    isPrivate = is_public != 1,
    editDate = DateUtils.parseDate(edit_date) ?: Date(),
    isAutoCreated = use_auto_thumbnail == 1,
)
