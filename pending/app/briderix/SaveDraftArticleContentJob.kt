/*
 * Saves one chapter's content through articleManager.saveChapterSettings, passing the presenter's
 * article guid, title and current item list, then calls onSuccess or onError depending on the
 * result.
 */
package app.briderix

import app.articles.usecase.SaveNovelType

suspend fun CreateNovelWebViewPresenterImpl.saveDraftArticleContentJob(
    scheme: SaveNovelType,
    data: String,
    pageNumber: Int?,
    publish: Boolean,
    showResult: Boolean,
    delay: Int,
    onSuccess: () -> Unit,
    onError: () -> Unit
) {
    // The call suspends, so neither callback runs until the save has finished.
    val result = articleManager.saveChapterSettings(
        articleGuid = initialData.articleGuid,
        title = title,
        scheme = scheme,
        data = data,
        pageNumber = pageNumber,
        publish = publish,
        showResult = showResult,
        itemState = activityViewModel.items,
        delay = delay
    )
    if (result.isSuccess) {
        onSuccess()
    } else {
        onError()
    }
}
