/*
 * Drives a chapter publish dialog by calling the article manager and reporting results to an
 * attached view. Each user action logs a button-click event, then dismisses the dialog, shows
 * progress or opens the release-date selector. publishNow uses setArticleLocked when scheduled and
 * setDonationEnabled otherwise; both failure paths hide progress and show the server message or a
 * common error. attachView registers the presenter on the event bus so onConfirmTimer can receive
 * the picked release date and schedule the chapter, and detachView unregisters it and drops the
 * view.
 */
package app.briderix

import org.greenrobot.eventbus.Subscribe
import app.callback3.ResultCallback
import app.chatnovel.event.ConfirmChapterSelectDateToPublish
import app.ui.util.EventBus
import app.utils.AnalyticsLogger
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ChapterReleaseDateType
import com.dorvoza.readawrite.ui.createnovel.dateselector.ReleaseChapterDateSelectorInitialData

class PublishChapterPresenterImpl(
    private val articleManager: IArticleManager,
    private val articleGuid: String?,
    private val chapterGuid: String?,
    private val scheduled: Boolean,
    private val analyticData: CreateNovelActivityInitialData.AnalyticData?,
    private val isCollaboration: Boolean,
    private val enabled: Boolean
) : PublishChapterPresenter {

    /**
     * Null before attachView and after detachView; every view call uses a safe call, so callbacks
     * that arrive after detach change nothing.
     */
    private var view: PublishNovelDialogView? = null

    private fun trackEvent(eventName: String) {
        // With no analytic data nothing is logged, but the action itself still runs.
        analyticData?.let { AnalyticsLogger.logButtonClick(eventName, it.contentType, it.source) }
    }

    override fun publishNow() {
        trackEvent("create_chapter_publish")
        view?.dismissDialog()
        view?.setProgressVisible(true)
        if (isScheduled()) {
            // A null article guid returns from publishNow with no request sent, after the dialog
            // is already dismissed and progress shown.
            articleManager.setArticleLocked(
                articleGuid ?: return, enabled,
                object : ResultCallback<Void?> {
                    override fun onSuccess(result: Void?) {
                        // Progress is not hidden on success, because the screen is finished with a
                        // true result.
                        view?.finishWithResult(true)
                    }

                    override fun onFailure(errorCode: Int, message: String?, e: Throwable?) {
                        view?.setProgressVisible(false)
                        view?.showErrorDialog(message ?: UiHelper.getString(R.string.error_common))
                    }
                }
            )
        } else {
            articleManager.setDonationEnabled(
                chapterGuid ?: return, enabled,
                object : ResultCallback<Void?> {
                    override fun onSuccess(result: Void?) {
                        view?.finishWithResult(true)
                    }

                    override fun onFailure(errorCode: Int, message: String?, e: Throwable?) {
                        view?.setProgressVisible(false)
                        view?.showErrorDialog(message ?: UiHelper.getString(R.string.error_common))
                    }
                }
            )
        }
    }

    override fun attachView(view: PublishNovelDialogView) {
        this.view = view
        EventBus.register(this)
    }

    override fun onDialogStateChanged(state: PublishNovelDialogView.DialogType?) {
        // Any state other than DraftType, null included, finishes with true; DraftType finishes
        // with false.
        view?.finishWithResult(state != PublishNovelDialogView.DialogType.DraftType)
    }

    override fun onDialogDismissed(state: PublishNovelDialogView.DialogType?) {
    }

    override fun onCloseDialog() {
        trackEvent("create_chapter_close_dialog")
        view?.dismissDialog()
    }

    override fun onScheduledPublish() {
        trackEvent("create_chapter_scheduled_publish")
        // An already scheduled chapter does not open the selector, though the click is still
        // logged.
        if (isScheduled()) {
            return
        }

        view?.let { view ->
            view.dismissDialog()
            // A null chapter guid returns here after the dialog is already dismissed, so no
            // selector opens.
            view.showReleaseDateSelector(chapterGuid ?: return)
        }
    }

    override fun isScheduled(): Boolean {
        return scheduled
    }

    override fun onLaterPublish() {
        trackEvent("create_chapter_later_publish")
        view?.dismissDialog()
    }

    @Subscribe
    fun onConfirmTimer(event: ConfirmChapterSelectDateToPublish) {
        // Only PublishChatDialog callers are handled; PublishChapterViewModel subscribes to the
        // same event type and handles PublishFictionDialog callers.
        when (event.callerIdentifier) {
            is ReleaseChapterDateSelectorInitialData.CallerIdentifier.PublishChatDialog -> {
                view?.setProgressVisible(true)
                // Schedules this one chapter at the picked time in milliseconds, with the
                // release-at-the-same-time type.
                articleManager.scheduleChapterRelease(
                    articleGuid ?: return,
                    listOf(chapterGuid),
                    event.time.time,
                    event.isShowReleaseDate,
                    ChapterReleaseDateType.ReleaseAtTheSameTime,
                    enabled,
                    object : ResultCallback<Void?> {
                        override fun onSuccess(result: Void?) {
                            view?.setProgressVisible(false)
                            view?.finishWithResult(true)
                        }

                        override fun onFailure(errorCode: Int, message: String?, throwable: Throwable?) {
                            view?.setProgressVisible(false)

                            view?.showErrorDialog(message ?: UiHelper.getString(R.string.error_publish_chapter))
                        }
                    }
                )
            }
            else -> {
            }
        }
    }

    override fun detachView() {
        // Unregistering first stops bus events from reaching the presenter once it has no view.
        EventBus.unregister(this)
        this.view = null
    }
}
