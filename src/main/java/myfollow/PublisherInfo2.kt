package myfollow

import com.dorvoza.readawrite.dataaccess.webservice.myfollowapi.PublisherData

/** A publisher as the follow list keeps it: name, numeric id and picture path. */
class PublisherInfo2(
    val name: String?,
    val id: Int,
    val thumbnailPath: String?,
) {
    constructor(data: PublisherData) : this(data.publisherName, data.publisherId, data.publisherThumbnailPath)
}
