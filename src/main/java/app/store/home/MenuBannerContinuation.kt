/*
 * Suspends to get an article's chapter count from the article manager. If that works, it asks the
 * presenter's view, if one is present, to open the publisher page with that count and the article
 * id. On failure nothing is shown.
 */
package app.store.home

import app.callback3.ManagerLocator
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity

internal suspend fun onClickMenuBanner(presenter: StoreHomePresenter, articleId: String) {
    val articleManager = ManagerLocator.getArticleManager()
    val chapterCountResult = articleManager.getChapterCount(articleId)
    if (chapterCountResult.isSuccess) {
        // This assumes success is non-null whenever isSuccess is true; otherwise !! throws here.
        val chapterCount = chapterCountResult.success!!
        presenter.view()?.openPublisherPage(
            PublisherPageActivity.InitialData(
                chapterCount,
                articleId
            )
        )
    }
}
