/*
 * Converts a web-service list record into a ListInfo, replacing each missing field with a default
 * so the result holds no nulls.
 */
package app.mylist4

import dateutil.DateUtils
import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserGetListInfoData
import java.util.Date

/**
 * Strings and lists default to empty, counts and ids to 0, and both cover colors to white
 * "#FFFFFF".
 */
fun UserGetListInfoData.toListInfo(): ListInfo {
    // Integer flags are true only when equal to 1, so null or 2 gives false; is_following_list is
    // already a Boolean. When DateUtils.parseDate returns null, the date falls back to the time of
    // conversion.
    return ListInfo(
        listGuid = this.list_guid.orEmpty(),
        listName = this.list_name.orEmpty(),
        listDescription = this.list_description.orEmpty(),
        userId = this.user_id.orEmpty(),
        displayName = this.display_name.orEmpty(),
        createDate = DateUtils.parseDate(this.create_date) ?: Date(),
        editDate = DateUtils.parseDate(this.edit_date) ?: Date(),
        isPublic = this.is_public == 1,
        isPicked = this.is_picked == 1,
        voteCount = this.vote_count ?: 0,
        mainCategoryId = this.main_category_id ?: 0,
        mainCategoryName = this.main_category_name.orEmpty(),
        thumbnailPath = this.thumbnail_path.orEmpty(),
        thumbnailEdition = this.thumbnail_edition ?: 0,
        tagList = this.tag_list.orEmpty(),
        articleCount = this.article_count ?: 0,
        publisherCount = this.publisher_count ?: 0,
        authorCount = this.author_count ?: 0,
        isDeleted = this.is_deleted == 1,
        coverBgColor1 = this.cover_bg_color_1 ?: "#FFFFFF",
        coverBgColor2 = this.cover_bg_color_2 ?: "#FFFFFF",
        followerCount = this.follower_count ?: 0,
        isFollowing = this.is_following_list ?: false,
        previewArticleThumbnailList = this.preview_article_thumbnail_list.orEmpty(),
        useAutoThumbnail = this.use_auto_thumbnail == 1
    )
}
