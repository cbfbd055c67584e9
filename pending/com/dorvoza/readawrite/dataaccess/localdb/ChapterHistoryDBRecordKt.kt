/*
 * Maps each stored chapter history row, in order, to a reading history request for the web
 * service.
 */
package com.dorvoza.readawrite.dataaccess.localdb

import com.dorvoza.readawrite.dataaccess.webservice.myapi.ReadingHistoryRequest

fun List<ChapterHistoryDBRecord>.mapToReadingHistoryListRequest(): List<ReadingHistoryRequest> {
    return map {
        // The boolean finished flag is sent as 1 or 0.
        ReadingHistoryRequest(
            articleId = it.articleId,
            chapterId = it.chapterId,
            paragraphIndex = it.paragraphIndex,
            isFinishReading = it.isFinishReading.let { isFinished -> if (isFinished) 1 else 0 },
            time = it.time,
            articleSpecies = it.articleSpecies
        )
    }
}
