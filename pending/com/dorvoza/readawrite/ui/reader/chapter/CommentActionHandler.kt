package com.dorvoza.readawrite.ui.reader.chapter

import android.widget.ImageView
import app.article.list2.CommentItemViewModel
import com.dorvoza.readawrite.ui.comment.ReportPageType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType

/** What the comments of the reader ask of the screen. */
interface CommentActionHandler {
    fun onCommentStateChanged(enabled: Boolean, articleGuid: String, commentGuid: String?)
    fun showCommentImage(imageView: ImageView, viewModel: CommentItemViewModel)
    fun openReportPage(reportPageType: ReportPageType.Comment)
    fun showDalmeNex(commemtPageType: CommentPageType, articleGuid: String, dalmeNexItems: List<CommentItemViewModel>, dalmeNex: CommentItemViewModel)
}
