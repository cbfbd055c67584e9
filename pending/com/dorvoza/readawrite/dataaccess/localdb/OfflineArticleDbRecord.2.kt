package com.dorvoza.readawrite.dataaccess.localdb

import com.dorvoza.readawrite.dataaccess.webservice.myapi.DownloadArticleContentData
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DownloadChapterContentData
import java.util.Date

/**
 * Rebuilds API-shaped data from a stored record. categoryPageUri and medias are not stored, so
 * they come back as null. editDate holds epoch milliseconds, so a stored 0L becomes the 1970 epoch
 * instead of null.
 */
fun OfflineArticleDbRecord.mapToApiData(encUserId: String? = null)
        = DownloadArticleContentData(
    encUserId,
    articlePath,
    articleThumbnailPath,
    articleName,
    articleGuid,
    authorName,
    authorGuid,
    userIdPublisher,
    publisherName,
    categoryId,
    categoryName,
    null,
    Date(editDate),
    null,
    articleEdition,
    thumbnailEdition
)

/**
 * Merges freshly downloaded chapter data over an existing offline record. For most fields a
 * non-null value from this data wins, then the old record's value, then a default. articlePath and
 * articleEdition come only from oldRecord, or "" and 0 without one, so a chapter download never
 * changes them. articleContentThumbnailEdition prefers the old record over the argument, unlike
 * the other fields. articleContentEdition has no column in the record and is not kept.
 */
fun DownloadChapterContentData.mapToArticleDbRecord(
    encUserId: String,
    articleGuid: String,
    articleSpecies: String,
    articleContentThumbnailEdition: Int,
    isYourName: Boolean,
    yourNameContent: String,
    authorGuid: String,
    articleContentEdition: Int?,
    allowOffline: Int?,
    unpromotedContentImage: Int?,
    unpromotedCoverImage: Int?,
    allowCopyContent: Int?,
    allowTts: Int?,
    oldRecord: OfflineArticleDbRecord?
) = OfflineArticleDbRecord(
    id = OfflineArticleDbRecord.createId(encUserId, articleGuid),
    encUserId = encUserId,
    articleGuid = articleGuid,
    articlePath = oldRecord?.articlePath ?: "",
    articleThumbnailPath = this.articleThumbnailPath ?: oldRecord?.articleThumbnailPath ?: "",
    articleName = this.articleName ?: oldRecord?.articleName ?: "",
    authorName = this.authorName ?: oldRecord?.authorName ?: "",
    authorGuid = authorGuid.ifEmpty { oldRecord?.authorGuid ?: "" },
    userIdPublisher = this.userIdPublisher?.toIntOrNull() ?: oldRecord?.userIdPublisher ?: 0,
    publisherName = this.publisherName ?: oldRecord?.publisherName ?: "",
    categoryId = this.categoryId ?: oldRecord?.categoryId ?: 0,
    categoryName = this.categoryName ?: oldRecord?.categoryName ?: "",
    editDate = this.editDate?.time ?: oldRecord?.editDate ?: 0L,
    articleEdition = oldRecord?.articleEdition ?: 0,
    thumbnailEdition = this.thumbnailEdition ?: oldRecord?.thumbnailEdition ?: 0,
    enableYourName = isYourName,
    yourNameContent = yourNameContent,
    allowOffline = allowOffline ?: oldRecord?.allowOffline ?: 1,
    articleSpecies = articleSpecies,
    articleContentThumbnailEdition = oldRecord?.articleContentThumbnailEdition ?: articleContentThumbnailEdition,
    unpromotedContentImage = unpromotedContentImage ?: oldRecord?.unpromotedContentImage ?: 0,
    unpromotedCoverImage = unpromotedCoverImage ?: oldRecord?.unpromotedCoverImage ?: 0,
    allowCopyContent = allowCopyContent ?: oldRecord?.allowCopyContent ?: 0,
    allowTts = allowTts ?: oldRecord?.allowTts
)

/**
 * Builds a fresh record with no merge. Null fields become "", 0 or 0L, and a null articleGuid
 * gives the id createId(encUserId, "").
 */
fun DownloadArticleContentData.mapToDbRecord(
    encUserId: String,
    isYourName: Boolean,
    yourNameContent: String,
    allowOffline: Int = 1,
    articleSpecies: String = "",
    articleContentThumbnailEdition: Int = 0,
    articleContentEdition: Int? = null,
    articleStatus: Int? = null,
    unpromotedContentImage: Int = 0,
    unpromotedCoverImage: Int = 0,
    allowCopyContent: Int = 0,
    allowTts: Int? = null
): OfflineArticleDbRecord {
    // The same fallback is used for id and articleGuid, so the stored guid always matches the one
    // inside the id.
    val guid = this.articleGuid ?: ""
    return OfflineArticleDbRecord(
        id = OfflineArticleDbRecord.createId(encUserId, guid),
        encUserId = encUserId,
        articleGuid = this.articleGuid ?: "",
        articlePath = this.articlePath ?: "",
        articleThumbnailPath = this.articleThumbnailPath ?: "",
        articleName = this.articleName ?: "",
        authorName = this.authorName ?: "",
        authorGuid = this.authorGuid ?: "",
        userIdPublisher = this.userIdPublisher ?: 0,
        publisherName = this.publisherName ?: "",
        categoryId = this.categoryId ?: 0,
        categoryName = this.categoryName ?: "",
        editDate = this.editDate?.time ?: 0L,
        articleEdition = this.articleEdition ?: 0,
        thumbnailEdition = this.thumbnailEdition ?: 0,
        enableYourName = isYourName,
        yourNameContent = yourNameContent,
        allowOffline = allowOffline,
        articleSpecies = articleSpecies,
        articleContentThumbnailEdition = articleContentThumbnailEdition,
        articleStatus = articleStatus,
        unpromotedContentImage = unpromotedContentImage,
        unpromotedCoverImage = unpromotedCoverImage,
        allowCopyContent = allowCopyContent,
        allowTts = allowTts
    )
}

/**
 * Refresh Article path, Edition, and EditDate only
 */
fun OfflineArticleDbRecord.refreshFromOnlineRead(data: DownloadArticleContentData): OfflineArticleDbRecord
        = copy(
            articlePath = data.articlePath ?: articlePath,
            articleEdition = data.articleEdition ?: articleEdition,
            editDate = data.editDate?.time ?: editDate
        )
