package com.dorvoza.readawrite.ui.reader.chapter

/** Reports of comments. */
interface CommentReportHandler {
    fun showReportSuccessMessage()
}
