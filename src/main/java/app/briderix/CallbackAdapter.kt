package app.briderix

import app.articles.usecase.ChapterDraftSaver.SaveChapterResult
import app.callback3.Result

/**
 * Hands the outcome of a ChapterDraftSaver save back to the chapter editor: a failure that carries
 * a message is shown through the presenter before onFailure runs; a success runs onSuccess.
 */
class CallbackAdapter(
    private val presenter: CreateNovelWebViewPresenter,
    private val onFailure: () -> Unit,
    private val onSuccess: () -> Unit
) : (Result<SaveChapterResult, Boolean>) -> Unit {
    override fun invoke(result: Result<SaveChapterResult, Boolean>) {
        when (val fail = result.failure) {
            null -> onSuccess()
            else -> {
                when (fail) {
                    is SaveChapterResult.SaveLocalFail -> presenter.onDraftDeleted(fail.message)
                    is SaveChapterResult.WebServiceFail -> presenter.onDraftDeleted(fail.description)
                    else -> Unit
                }
                onFailure()
            }
        }
    }
}
