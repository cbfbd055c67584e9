/*
 * One page of reading-history articles, with its start index, size and whether more follow.
 */
package com.dorvoza.readawrite.business.myhistory

import app.localhistory.ReadingHistoryArticle

class MyHistoryPage(
    val startIndex: Int = 0,
    val pageSize: Int = 0,
    val hasMore: Boolean = false,
    val articles: List<ReadingHistoryArticle> = listOf(),
)
