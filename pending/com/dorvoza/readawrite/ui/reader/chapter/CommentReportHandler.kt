package com.dorvoza.readawrite.ui.reader.chapter

import com.dorvoza.readawrite.ui.comment.ReportPageType

/** Reports of comments. */
interface CommentReportHandler {
    fun reportComment(reportPageType: ReportPageType.CommentParagraph)
    fun showReportSuccessMessage()
}
