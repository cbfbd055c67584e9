/*
 * Converts a stored reading-position record and a reading-history response into RecentReading. The
 * database mapping turns a negative readingOffset into null and leaves isFinishReading null, while
 * the history mapping never carries an offset.
 */
@file:JvmName("RecentReadingKt")

package com.dorvoza.readawrite.business.articles.model

import com.dorvoza.readawrite.dataaccess.localdb.ReadingPositionDBRecord
import com.dorvoza.readawrite.dataaccess.webservice.myapi.GetReadingHistoryData

fun ReadingPositionDBRecord.mapToRecentReading(): RecentReading {
    return RecentReading(
        chapterGuid = this.articleChapterGuid,
        paragraphNo = this.paragraphIndex,
        createDate = this.createDate,
        chatReadingOffset =
            this.readingOffset.takeIf { it > -1 }
    )
}

fun GetReadingHistoryData.mapToRecentReading(): RecentReading =
    RecentReading(
        chapterGuid = chapterGuid,
        paragraphNo = paragraphNo,
        createDate = readingDatetime.time,
        chatReadingOffset = null,
        isFinishReading = isFinishReading
    )
