package myfollow

import com.dorvoza.readawrite.dataaccess.webservice.myfollowapi.AuthorData

/**
 * An author as the follow list keeps it: guid, pen name, picture path and, where the service gives
 * it, the id of the author's publisher page.
 */
class AuthorData2 @JvmOverloads constructor(
    val guid: String?,
    val name: String?,
    val thumbnailPath: String?,
    val publisherId: Int? = null,
) {
    constructor(data: AuthorData) : this(data.authorGuid, data.authorName, data.publisherThumbnailPath, data.user_id_publisher)

    /** Nothing sets it: the follow list service sends no detail text for an author. */
    val authorDetail: String = ""
}
