/*
 * Converts chapter data between the offline database row (OfflineChapterDbRecord), the download
 * API payload (DownloadChapterContentData) and the ArticleChapter model. Rows are keyed by
 * OfflineChapterDbRecord.createId of the user and chapter guid, so a placeholder and a later
 * downloaded row for the same pair share one key. mapToDbRecord builds a fresh row from a payload
 * and resets isRead, and mergeWithOldData can restore that flag from the stored row.
 * refreshFromOnlineRead instead patches an existing row with only the fields the payload supplies.
 */
package com.dorvoza.readawrite.dataaccess.localdb

import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.dataaccess.webservice.myapi.DownloadChapterContentData
import com.dorvoza.readawrite.ui.createnovel.YourNameContent
import java.util.Date

/**
 * Builds a placeholder row for a chapter known to the user but not downloaded; path, counts, dates
 * and edition are zero or empty until a real download replaces them. The chapter's sale state
 * (status, price, bought) is kept as the server listed it.
 */
fun createNotOnDeviceOfflineChapter(
    encUserId: String,
    articleGuid: String,
    chapterGuid: String,
    chapterTitle: String,
    chapterSubtitle: String,
    contentType: Int,
    expiresAt: Long,
    chapterOrder: Int = 0,
    status: String = "not_on_device",
    chapterStatus: Int? = null,
    bahtPrice: Double? = null,
    isBought: Int? = null,
): OfflineChapterDbRecord {
    // Both the placeholder and a downloaded row call createId with the same two arguments, so they
    // get the same id and a download can take the placeholder's place.
    return OfflineChapterDbRecord(
        id = OfflineChapterDbRecord.createId(encUserId, chapterGuid),
        encUserId = encUserId,
        articleGuid = articleGuid,
        chapterGuid = chapterGuid,
        chapterPath = "",
        chapterTitle = chapterTitle,
        chapterSubtitle = chapterSubtitle,
        chapterOrder = chapterOrder,
        chapterCreateOrder = 0,
        viewCount = 0,
        commentCount = 0,
        createDate = 0L,
        editDate = 0L,
        serverDatetime = 0L,
        expiresAt = expiresAt,
        status = status,
        chapterEdition = 0,
        contentType = contentType,
        isRead = false,
        chapterStatus = chapterStatus,
        bahtPrice = bahtPrice,
        isBought = isBought,
    )
}

/**
 * Rebuilds an API payload from a stored row, passing null for fields the row does not keep.
 * Arguments are positional, so their order must match the DownloadChapterContentData constructor.
 * Dates come from stored epoch millis, so a placeholder's 0 becomes Date(0) rather than null;
 * encUserId is null unless given.
 */
fun OfflineChapterDbRecord.mapToApiData(encUserId: String? = null): DownloadChapterContentData {
    return DownloadChapterContentData(
        encUserId,
        chapterPath,
        null,
        null,
        articleGuid,
        chapterTitle,
        chapterSubtitle,
        chapterCreateOrder,
        null,
        null,
        null,
        null,
        null,
        viewCount,
        commentCount,
        Date(createDate),
        Date(editDate),
        Date(serverDatetime),
        chapterEdition,
        null,
        wordCount = wordCount,
        unpromotedContentImage = unpromotedContentImage,
        chapterContentThumbnailEdition = chapterContentThumbnailEdition,
    )
}

/**
 * The article row may be null, and contents defaults to null when the caller has no parsed
 * content.
 */
fun OfflineChapterDbRecord.mapToArticleChapter(
    article: OfflineArticleDbRecord?,
    contents: List<YourNameContent>? = null,
): ArticleChapter {
    return ArticleChapter(this, article, contents)
}

/**
 * The row's chapterOrder comes from articleChapter, while the payload's own chapterOrder goes to
 * chapterCreateOrder. Missing strings become "", and missing numbers and dates become 0; for
 * example, a null editDate stores 0. expiresAt takes lastReadAt, isRead starts false, and
 * contentType falls back to 0 when articleChapter has none.
 */
fun DownloadChapterContentData.mapToDbRecord(
    encUserId: String,
    chapterGuid: String,
    lastReadAt: Long,
    articleChapter: ArticleChapter,
    status: String = "ready",
): OfflineChapterDbRecord {
    return OfflineChapterDbRecord(
        id = OfflineChapterDbRecord.createId(encUserId, chapterGuid),
        encUserId = encUserId,
        articleGuid = articleGuid.orEmpty(),
        chapterGuid = chapterGuid,
        chapterPath = chapterPath.orEmpty(),
        chapterTitle = chapterTitle.orEmpty(),
        chapterSubtitle = chapterSubtitle.orEmpty(),
        chapterOrder = articleChapter.chapterOrder,
        chapterCreateOrder = chapterOrder ?: 0,
        viewCount = viewCount ?: 0,
        commentCount = commentCount ?: 0,
        createDate = createDate?.time ?: 0,
        editDate = editDate?.time ?: 0,
        serverDatetime = serverDatetime?.time ?: 0,
        expiresAt = lastReadAt,
        status = status,
        chapterEdition = chapterEdition ?: 0,
        contentType = articleChapter.contentType ?: 0,
        isRead = false,
        wordCount = wordCount,
        unpromotedContentImage = unpromotedContentImage,
        chapterContentThumbnailEdition = chapterContentThumbnailEdition,
    )
}

/**
 * Keeps every field of this newly mapped row except isRead, which comes from the stored row, so a
 * re-download does not undo the false that mapToDbRecord sets.
 */
fun OfflineChapterDbRecord.mergeWithOldData(oldData: OfflineChapterDbRecord): OfflineChapterDbRecord {
    return copy(isRead = oldData.isRead)
}

/**
 * Each field the payload leaves null keeps its stored value, so a partial online response never
 * blanks offline data; status, expiresAt, isRead and chapterContentThumbnailEdition are never
 * touched here.
 */
fun OfflineChapterDbRecord.refreshFromOnlineRead(
    data: DownloadChapterContentData,
): OfflineChapterDbRecord {
    // The payload's chapterOrder updates chapterCreateOrder, not chapterOrder. articleGuid,
    // chapterOrder, contentType and the sale fields are also left as stored.
    return copy(
        chapterPath = data.chapterPath ?: chapterPath,
        chapterTitle = data.chapterTitle ?: chapterTitle,
        chapterSubtitle = data.chapterSubtitle ?: chapterSubtitle,
        chapterCreateOrder = data.chapterOrder ?: chapterCreateOrder,
        viewCount = data.viewCount ?: viewCount,
        commentCount = data.commentCount ?: commentCount,
        createDate = data.createDate?.time ?: createDate,
        editDate = data.editDate?.time ?: editDate,
        serverDatetime = data.serverDatetime?.time ?: serverDatetime,
        chapterEdition = data.chapterEdition ?: chapterEdition,
        wordCount = data.wordCount ?: wordCount,
        unpromotedContentImage = data.unpromotedContentImage ?: unpromotedContentImage,
    )
}
