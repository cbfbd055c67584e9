/*
 * Maps one list entry of the my-list web API answer to MyList and fills every gap with a default,
 * so the model's non-null fields always hold. Null strings become empty, null lists become empty,
 * and null cover colours become white. A date that parseDate returns null for becomes the moment
 * of mapping.
 */
package app.mylist4

import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserSearchListListData
import dateutil.DateUtils
import java.util.Date

fun UserSearchListListData.toMyList(): MyList {
    val coverBgColor1 = this.cover_bg_color_1
    val coverBgColor2 = this.cover_bg_color_2
    val previewArticleThumbnailList = this.preview_article_thumbnail_list
    // Both dates fall back to Date() taken now, so a list without dates looks freshly edited.
    val editDate = DateUtils.parseDate(this.edit_date) ?: Date()
    val createDate = DateUtils.parseDate(this.create_date) ?: Date()

    // The is_public, is_picked and use_auto_thumbnail flags count as true only when they are
    // exactly 1; is_deleted is kept as the raw int.
    return MyList(
        listGuid = this.list_guid ?: "",
        listName = this.list_name ?: "",
        listDescription = this.list_description ?: "",
        userId = this.user_id ?: "",
        createDate = createDate,
        editDate = editDate,
        isPublic = this.is_public == 1,
        isPicked = this.is_picked == 1,
        mainCategoryId = this.main_category_id,
        mainCategoryName = this.main_category_name ?: "",
        thumbnailPath = this.thumbnail_path ?: "",
        thumbnailEdition = this.thumbnail_edition,
        tagList = this.tag_list ?: emptyList(),
        articleCount = this.article_count,
        publisherCount = this.publisher_count,
        isDeleted = this.is_deleted,
        coverBgColor1 = coverBgColor1 ?: "#FFFFFF",
        coverBgColor2 = coverBgColor2 ?: "#FFFFFF",
        followerCount = this.follower_count,
        previewArticleThumbnailList = previewArticleThumbnailList ?: emptyList(),
        useAutoThumbnail = this.use_auto_thumbnail == 1
    )
}
