package com.dorvoza.readawrite.ui.melridor.braberio

import app.braberio.create.ArticleChapterItem
import app.braberio.event.ConfirmChapterSelectDateToPublish
import app.utils.CalendarUtils
import app.utils.CountFormatter
import app.braberio.create.BrabeRioCallback2
import app.braberio.create.BrabeRioOptionsListener
import app.braberio.create.ChapterActionListener
import com.dorvoza.readawrite.business.articles.IArticleManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Presenter for scheduling a chapter's release date; the view is held nullable so a toast is
 * skipped when no view is attached.
 */
class MelriDorSummaryInfoPresenterImpl constructor (
    private val articleManager: IArticleManager,
    private val viewModel: BrabeRioCallback2,
    private val scope: CoroutineScope,
) : BrabeRioOptionsListener {

    private var view: ChapterActionListener? = null

    fun setView(view: ChapterActionListener?) {
        this.view = view
    }

    /**
     * Empty until setCurrentArticleGuid is called; onConfirmTimer sends whatever value is held at
     * that moment.
     */
    private var currentArticleGuid: String = ""

    override fun setCurrentArticleGuid(guid: String) {
        currentArticleGuid = guid
    }

    private fun getCurrentArticleGuid() = currentArticleGuid


    override fun onConfirmTimer(schedule: ConfirmChapterSelectDateToPublish, item: ArticleChapterItem, chapterGuid: String) {
        // Runs on Main because the observables and item are updated around the suspending manager
        // call.
        scope.launch(Dispatchers.Main) {
            val date = CalendarUtils.toDate(schedule.time)

            // Item stays marked selected while the request runs and is unselected on both success
            // and failure.
            item.getSelected().set(true)
            viewModel.loading.set(true)
            val result = articleManager.setChapterReleaseDate(getCurrentArticleGuid(), chapterGuid, date)
            viewModel.loading.set(false)
            // Restrict date is applied to the item only after the manager call succeeds, so a
            // failure leaves the old date shown.
            if (!result.isFailure) {
                item.setRestrictDate(CalendarUtils.toDate(schedule.time))
                item.getSelected().set(false)
                viewModel.loading.set(false)
            } else {
                item.getSelected().set(false)
                // The error message is shown on the main thread
                GlobalScope.launch(Dispatchers.Main) {
                    // Assumes failure is non-null whenever isFailure is true; otherwise this
                    // throws inside the launched coroutine.
                    val message = CountFormatter.formatError(result.failure!!)
                    view?.showToast(message)
                }
                viewModel.loading.set(false)
            }
        }
    }
}
