package report

import app.callback3.ResultCallback
import app.comment.ui2.CommentOwnerType
import app.report.ReportService
import app.report.ReportTypeCallback
import app.report.ReportTypeItem
import com.dorvoza.readawrite.ui.comment.ReportPageType
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The report screen's calls: [ReportService]'s callbacks as one answer each, either [data] or
 * [error] (the server's status code and message).
 */
class ReportResult<out T>(val data: T?, val error: Pair<Int, String>?) {
    val isFailure: Boolean get() = error != null
}

/** A reason the report form offers. */
val ReportTypeItem.reasonId: Int get() = reportTypeId

private fun <T> resultCallback(resume: (ReportResult<T>) -> Unit) = object : ResultCallback<T> {
    override fun onSuccess(data: T) = resume(ReportResult(data, null))

    override fun onFailure(errorCode: Int, errorMessage: String?, throwable: Throwable?) =
        resume(ReportResult(null, errorCode to errorMessage.orEmpty()))
}

/** A missing report type is an article's report, as the form sends it. */
suspend fun getReportTypes(
    reportManager: ReportService,
    reportType: ReportPageType?,
): ReportResult<List<ReportTypeItem>> = suspendCancellableCoroutine { cont ->
    reportManager.loadReportTypes(
        reportType ?: ReportPageType.Article("", "", ""),
        object : ReportTypeCallback {
            override fun onReportTypesLoaded(itemList: List<ReportTypeItem>) =
                cont.resume(ReportResult(itemList, null))

            override fun onFailure(statusCode: Int, statusDescription: String?, throwable: Throwable?) =
                cont.resume(ReportResult(null, statusCode to statusDescription.orEmpty()))
        }
    )
}

/**
 * [ReportService.reportArticle] hands its values to the request by position: this passes each
 * where the request's field (article, description, reason, name, phone, email, link, owner) takes
 * it.
 */
suspend fun sendArticleReport(
    reportManager: ReportService,
    displayName: String,
    email: String,
    phone: String,
    detail: String,
    articleId: String,
    reasonId: Int,
    copyrightLink: String,
    ownerType: CommentOwnerType?,
): ReportResult<Boolean> = suspendCancellableCoroutine { cont ->
    reportManager.reportArticle(
        displayName, phone, email, detail, articleId, reasonId, copyrightLink, ownerType?.code,
        resultCallback<Boolean> { cont.resume(it) }
    )
}

/**
 * [ReportService.reportComment] hands its values to the request by position too (article,
 * chapter, comment, description, reason, name, phone, email, item type).
 */
private suspend fun postCommentReport(
    reportManager: ReportService,
    articleId: String,
    chapterId: String?,
    commentId: String,
    detail: String,
    reasonId: Int,
    displayName: String,
    phone: String,
    email: String,
    itemType: String,
): ReportResult<Boolean> = suspendCancellableCoroutine { cont ->
    reportManager.reportComment(
        commentId, displayName, email, phone, detail, articleId, chapterId, reasonId, itemType,
        resultCallback<Boolean> { cont.resume(it) }
    )
}

suspend fun sendCommentParagraphReport(
    reportManager: ReportService,
    paragraphGuid: String,
    commentText: String?,
    orderNumber: Int,
    displayName: String,
    email: String,
    phone: String,
    detail: String,
    articleId: String,
    chapterId: String,
    reasonId: Int,
): ReportResult<Boolean> = postCommentReport(
    reportManager, articleId, chapterId, paragraphGuid, detail, reasonId, displayName, phone, email,
    ITEM_TYPE_PARAGRAPH
)

suspend fun sendCommentReport(
    reportManager: ReportService,
    paragraphGuid: String,
    displayName: String,
    email: String,
    phone: String,
    detail: String,
    articleId: String,
    reasonId: Int,
): ReportResult<Boolean> = postCommentReport(
    reportManager, articleId, null, paragraphGuid, detail, reasonId, displayName, phone, email,
    ITEM_TYPE_COMMENT
)

private const val ITEM_TYPE_COMMENT = "comment"
private const val ITEM_TYPE_PARAGRAPH = "paragraph"
