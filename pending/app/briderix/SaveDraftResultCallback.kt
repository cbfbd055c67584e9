/*
 * Turns a chapter-save result into the presenter's success or error callback, showing the message
 * of a LocalSaveFailure on the view while still treating it as success.
 */
package app.briderix

import app.articles.usecase.ChapterDraftSaver
import app.callback3.Result

class SaveDraftResultCallback(
    private val presenter: CreateNovelWebViewPresenterImpl,
    private val onSuccess: () -> Unit,
    private val onError: () -> Unit
) : (Result<ChapterDraftSaver.SaveChapterResult, Boolean>) -> Unit {

    override fun invoke(result: Result<ChapterDraftSaver.SaveChapterResult, Boolean>) {
        if (result.isSuccess) {
            // A successful result must carry a non-null value, or the !! throws.
            val saveResult = result.value!!
            if (saveResult is ChapterDraftSaver.SaveChapterResult.LocalSaveFailure) {
                presenter.view?.showInfo(saveResult.message)
            }
            onSuccess()
        } else {
            onError()
        }
    }
}
