package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.ui.reader.reader.ReaderViewParagraphResponse

/** Paragraph ids and data of the chapter shown. */
interface ParagraphListener {
    fun setParagraphIds(parIdList: List<String>, chapterGuid: String)
    fun onParagraphDataLoaded(parData: ReaderViewParagraphResponse, chapterGuid: String, index: Int)
}
