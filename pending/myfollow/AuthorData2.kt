package myfollow

import com.dorvoza.readawrite.dataaccess.webservice.myfollowapi.AuthorData

/** An author as the follow list keeps it: guid, pen name and picture path. */
class AuthorData2(
    val guid: String?,
    val name: String?,
    val thumbnailPath: String?,
) {
    constructor(data: AuthorData) : this(data.authorGuid, data.authorName, data.publisherThumbnailPath)
}
