package app.mylist4

import com.dorvoza.readawrite.dataaccess.webservice.mylistapi.UserSearchListTagListData
import java.util.Date

data class MyList(
    val listGuid: String,
    val listName: String,
    val listDescription: String,
    val userId: String,
    val createDate: Date,
    val editDate: Date,
    val isPublic: Boolean,
    val isPicked: Boolean,
    val mainCategoryId: Int,
    val mainCategoryName: String,
    val thumbnailPath: String,
    val thumbnailEdition: Int,
    val tagList: List<UserSearchListTagListData>,
    val articleCount: Int,
    val publisherCount: Int,
    val isDeleted: Int,
    val coverBgColor1: String,
    val coverBgColor2: String,
    val followerCount: Int,
    val previewArticleThumbnailList: List<String>,
    val useAutoThumbnail: Boolean
) {
    private val isLocalThumbnail: Boolean
        get() = this.thumbnailPath.startsWith("file://") || this.thumbnailPath.startsWith("content://")

    /**
     * For example, path "p/" with edition 4 gives "p/medium.png?4".
     */
    val thumbnailUrl: String
        get() = if (isLocalThumbnail) {
            this.thumbnailPath
        } else {
            "${this.thumbnailPath}medium.png?${this.thumbnailEdition}"
        }

    /**
     * Each preview path gets small.gif and the list's own thumbnailEdition, not a per-article
     * edition.
     */
    val previewThumbnails: List<String>
        get() = this.previewArticleThumbnailList.map { "$it${"small.gif"}?${this.thumbnailEdition}" }
}
