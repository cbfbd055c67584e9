/*
 * Holds one article's saved reading position: chapter, bubble index, read count and time.
 */
package com.dorvoza.readawrite.business.myhistory

import java.util.Date

class ContinueReadingEntry(
    val articleGuid: String,
    val chapterGuid: String?,
    val bubbleIndex: Int,
    val clickReadMessageCount: Int?,
    val timestamp: Date?,
)
