package app.localhistory

import java.util.Date

/** One article of the continue-reading list: where its reader left it and when. */
data class ReadingHistoryArticle(
    val articleGuid: String,
    val articleShortGuid: String?,
    val articleName: String?,
    val chapterGuid: String?,
    val chapterTitle: String?,
    val chapterSubtitle: String?,
    val authorGuid: String?,
    val authorName: String?,
    val editDateObj: Date?,
    val coverImgPath: String?,
    val coverImgVersion: Int,
    val isFinished: Boolean,
    val readingDateObj: Date?,
    val unpromotedImgPath: Int,
    val articleSpecies: String?,
)
