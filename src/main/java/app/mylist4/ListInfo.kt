/*
 * Holds one list's details as an immutable data class and builds image URLs from its thumbnail
 * fields. Remote thumbnail and preview paths are used as base URLs: a size-specific file name is
 * appended, then the thumbnail edition as the query string. Thumbnail paths with a file or content
 * scheme skip that suffix.
 */
package app.mylist4

import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserGetListInfoTagListData
import java.util.Date

data class ListInfo(
    val listGuid: String,
    val listName: String,
    val listDescription: String,
    val userId: String,
    val displayName: String,
    val createDate: Date,
    val editDate: Date,
    val isPublic: Boolean,
    val isPicked: Boolean,
    val voteCount: Int,
    val mainCategoryId: Int,
    val mainCategoryName: String,
    val thumbnailPath: String,
    val thumbnailEdition: Int,
    val tagList: List<UserGetListInfoTagListData>,
    val articleCount: Int,
    val publisherCount: Int,
    val authorCount: Int,
    val isDeleted: Boolean,
    val coverBgColor1: String,
    val coverBgColor2: String,
    val followerCount: Int,
    val isFollowing: Boolean,
    val previewArticleThumbnailList: List<String>,
    val useAutoThumbnail: Boolean
) {
    // Local thumbnails are used as they are, without size suffix or edition
    private val isLocalThumbnail: Boolean
        get() = thumbnailPath.startsWith("file://") || thumbnailPath.startsWith("content://")

    /**
     * Preview paths are always suffixed, with no local-path check; base "a/" with edition 3 gives
     * "a/large.gif?3".
     */
    val largePreviewUrls: List<String>
        get() = previewArticleThumbnailList.map { baseUrl ->
            "${baseUrl}large.gif?$thumbnailEdition"
        }

    /**
     * Works like the large list but with small.gif; an empty preview list gives an empty list.
     */
    val smallPreviewUrls: List<String>
        get() = previewArticleThumbnailList.map { baseUrl ->
            "${baseUrl}small.gif?$thumbnailEdition"
        }

    val mediumThumbnailUrl: String
        get() = when {
            // A local path is returned unchanged; otherwise base "t/" with edition 0 becomes
            // "t/medium.png?0".
            isLocalThumbnail -> thumbnailPath
            else -> "${thumbnailPath}medium.png?$thumbnailEdition"
        }

    val smallThumbnailUrl: String
        get() = when {
            isLocalThumbnail -> thumbnailPath
            else -> "${thumbnailPath}small.png?$thumbnailEdition"
        }
}
