/*
 * Runs a WebView editor for a chapter, novel intro, publisher intro or end credit, choosing
 * behaviour by the subtype of initialData. showProgress starts everything: it loads the page, and
 * callManager takes a collaboration lock when needed before fetching content. Content is shown
 * only after both the fetch has filled contentField and a parsed redirect has marked the page
 * ready, whichever comes second. Edits mark the draft dirty, and onSubmit dispatches by request
 * code to draft, master or word-count handling; saves route through saveDraftInternal to a backend
 * chosen by subtype. Three timers run: a 10-second autosave tick, a 60-second page-load timeout
 * and a 10-minute lock renewal, all stopped by hideLoading.
 */
package app.briderix

import android.net.Uri
import android.os.CountDownTimer
import app.articles.usecase.ChapterDraftSaver
import app.articles.usecase.SaveNovelType
import app.callback3.ManagerLocator
import app.callback3.Result
import app.callback3.ResultCallback
import app.callback3.failure
import app.callback3.success
import app.briderix.PublishNovelDialogView.DialogType
import app.wordedit.EditType
import app.wordedit.ResultListener
import app.chatnovel.create.ChapterSelectViewModel
import app.chatnovel.create.ChatNovelViewModel
import app.chatnovel.create.ChatNovelNote
import org.greenrobot.eventbus.Subscribe
import app.article.ChapterTitle
import app.article.StringCallback
import app.notification.NotificationManager2
import app.time.ServerClock
import app.ui.util.EventBus
import app.utils.Urls
import com.dorvoza.readawrite.business.uploadcartoon.UploadCartoonManager
import app.utils.AnalyticsLogger
import app.utils.CountFormatter
import app.utils.DateFormatter
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.EditorConfig
import app.utils.Logger2
import app.utils.RepeatingTimer
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.dataaccess.webservice.notificationapi.NotificationDelayLevel
import com.dorvoza.readawrite.ui.createnovel.CreateNovelChapterInitialData
import com.dorvoza.readawrite.ui.createnovel.CreateNovelWebViewSaveState
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData.CreateNovelWebViewInitialData.CreateChatNovelDescriptionInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData.CreateNovelWebViewInitialData.CreateEndCreditInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData.CreateNovelWebViewInitialData.CreateNovelInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData.CreateNovelWebViewInitialData.CreateNovelIntroInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData.CreateNovelWebViewInitialData.CreatePublisherIntroInitialData
import com.dorvoza.readawrite.utils.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Presenter for the chapter-creation WebView screen.
 */
class CreateNovelWebViewPresenter(
    private val initialData: CreateNovelActivityInitialData.CreateNovelWebViewInitialData,
    private val viewModel: ChatNovelViewModel,
    private val sharedViewModel: ChapterSelectViewModel,
    private val articleManager: IArticleManager = ManagerLocator.getArticleManager(),
    private val notificationManager: NotificationManager2 = ManagerLocator.getNotificationManagerNew(),
    private val restoreState: CreateNovelWebViewSaveState? = null,
    private val publishNovelDialogPresenter: PublishChapterPresenter = PublishChapterPresenterImpl(
        articleManager,
        initialData.articleGuid,
        initialData.chapterGuid,
        initialData is CreateNovelIntroInitialData,
        initialData.analyticData,
        initialData.isArticlePublished,
        initialData.isCollaboration
    ),
    private val uploadCartoonManager: UploadCartoonManager = ManagerLocator.getUploadCartoonManager(),
    private val userManager: UserManager = ManagerLocator.getUserManager(),
    private val scope: CoroutineScope,
) : CreateNovelEditorView,
    PublishChapterPresenter,
    RepeatingTimer.TickListener {
    /**
     * Ticks onTick every 10000 ms; started by showPublishDialog and stopped by showDiscardDialog,
     * in both cases only when canEditFlag holds.
     */
    private val autoSaveTimer: RepeatingTimer = RepeatingTimer(10000L, this)

    /**
     * Fires once when the editor page has not finished loading within a minute.
     */
    private val lockTimer: CountDownTimer = object : CountDownTimer(60000L, 60000L) {
        override fun onTick(l: Long) {}

        // Runs only when the page has not been marked ready within 60 s: showProgress and
        // reloadEditor start this timer, and showPublishDialogFlow cancels it.
        override fun onFinish() {
            view?.setPublishTypeId(null)
        }
    }

    /**
     * Set through bindSaveState. Every UI call goes through a safe call, so calls made while no
     * view is bound are dropped.
     */
    private var view: PublishChapterView? = null

    /**
     * Filled from onDraftSubmitted through setContent; used as the key of intro saves and passed
     * back unchanged when chapter content is refetched.
     */
    private var chapterKey: String? = null

    /**
     * Whether the editor page has been loaded and can receive content.
     */
    private var chapterLocked: Boolean = false

    /**
     * The text last given to the editor; updateView and the lock polling in onTick both require it
     * to be non-null.
     */
    private var contentField: String? = null

    /**
     * When set, a retry reloads the editor page instead of the content.
     */
    private var pendingTimerStart = false
    /**
     * Returned by saveState(); replaced with the title in showProgress and with the new title on a
     * chapter-title event.
     */
    private var saveState: CreateNovelWebViewSaveState? = null

    /**
     * Whether the text has changed since the last save to the network.
     */
    private var textChanged: Boolean = false

    /**
     * Whether the chapter lock of a collaborated chapter is currently held.
     */
    private var lockAcquired: Boolean = false

    /**
     * Seconds left in the current lock hold, counted down by startLockChapterCountTimer; onTick
     * polls for a new lock only when it is 0.
     */
    private var lockCountdownSeconds: Int = 0

    /**
     * Latest count returned by getWordCount, compared against the starting count in
     * checkWordCountLessThanServer.
     */
    private var serverWordCount: Int = 0
    private var lockTimerJob: Job? = null

    private var chapterNumber: Int? = null

    /**
     * Holds the current editor text. It is used for the empty check, needsSave, the word-count
     * request and intro saves.
     */
    private var titleField: String? = null

    /* 各種フラグ */

    private val isIntro: Boolean =
        initialData is CreateNovelIntroInitialData || initialData is CreatePublisherIntroInitialData
    /**
     * Chooses the CHAT species over DEFAULT in buildChapterInitialData, which decides the
     * cover-upload and title-only flags.
     */
    private val isChatDescription: Boolean = initialData is CreateChatNovelDescriptionInitialData
    private val isCartoonArticle: Boolean =
        ArticleSpecies.fromName(initialData.articleSpecies) == ArticleSpecies.CARTOON
    /**
     * Only novel and chat-description data can be single-chapter; intros and end credits are
     * false. When true, the history path replaces editing the name.
     */
    val isSingleOrNoChapter: Boolean = when (initialData) {
        is CreateNovelInitialData -> Article.isSingleOrNoChapter(initialData.articleType)
        is CreateChatNovelDescriptionInitialData -> Article.isSingleOrNoChapter(initialData.articleType)
        else -> false
    }
    /**
     * End-credit editing uses the 2000 limit instead of 200000 and stores lengths in the selected
     * index instead of the position.
     */
    private val isEndCreditFlag: Boolean = initialData is CreateEndCreditInitialData
    private val isNotPublisherIntroFlag: Boolean = initialData !is CreatePublisherIntroInitialData
    /**
     * False for publisher intros and end credits, which keeps the autosave timer from starting or
     * stopping for them.
     */
    private val canEditFlag: Boolean = initialData !is CreatePublisherIntroInitialData && !isEndCreditFlag

    /**
     * Starting word count used as the baseline of the decrease check; 0 or less turns the check
     * off.
     */
    private val initialChapterCount: Int =
        (initialData as? CreateNovelActivityInitialData.CreateNovelWebViewInitialData)?.wordCount ?: 0
    /**
     * Length of one lock hold in minutes: 10 gives a 600-second countdown.
     */
    private val lockMinutesValue: Int = 10

    /**
     * The cover comes from chat-description or novel data and is "" for the other subtypes.
     * editMode is passed through as given.
     */
    private fun buildChapterInitialData(editMode: Boolean): CreateNovelChapterInitialData {
        val species = if (isChatDescription) ArticleSpecies.CHAT else ArticleSpecies.DEFAULT
        return CreateNovelChapterInitialData(
            initialData.articleGuid,
            initialData.articleSpecies,
            initialData.chapterGuid,
            when (initialData) {
                is CreateChatNovelDescriptionInitialData -> initialData.chapterCover
                is CreateNovelInitialData -> initialData.articleCoverUrl
                else -> ""
            },
            0,
            species.isCanUploadChapterCover(),
            species.isHasOnlyChapterTitle(),
            initialData.isArticlePublished,
            initialData.isHasFirstPublishDate,
            editMode,
            initialData.isChapterArticle,
            initialData.isCollaboration,
            initialData.publisherId
        )
    }

    /**
     * Intros count as scheduled. That skips collaboration locking, follower notifications, title
     * events, name editing and the word-decrease check.
     */
    override fun isScheduled(): Boolean = isIntro

    /**
     * Shows the error and hides progress together, so the spinner is not left running behind the
     * dialog.
     */
    override fun onDraftDeleted(errorMessage: String) {
        view?.let {
            it.showErrorDialog(errorMessage)
            it.setProgressVisible(false)
        }
    }

    /**
     * Publishing actions are delegated to the dialog presenter built from the same initialData.
     */
    override fun publishNow() {
        this.publishNovelDialogPresenter.publishNow()
    }

    override fun onScheduledPublish() {
        this.publishNovelDialogPresenter.onScheduledPublish()
    }

    /**
     * The outcomes parseRedirectUrl can return; showTitleError turns each one into a message.
     */
    sealed class SaveError {
        object InvalidToken : SaveError()

        sealed class ServerError : SaveError() {
            object Forbidden : ServerError()

            data class UnknownCode(val code: Int) : ServerError()
        }

        object UnknownError : SaveError()
    }

    fun getView(): PublishChapterView? = this.view

    /**
     * Binds the view that every UI call in this class goes through.
     */
    override fun bindSaveState(view: PublishChapterView?) {
        this.view = view
    }

    override fun saveState(): CreateNovelWebViewSaveState? = saveState

    fun updateSaveState(state: CreateNovelWebViewSaveState?) {
        saveState = state
    }

    override fun onStart3() {
        this.publishNovelDialogPresenter.onStart3()
    }

    override fun attachView(view: PublishNovelDialogView) {
        this.publishNovelDialogPresenter.attachView(view)
    }

    /**
     * Stores a one-shot flag that makes the next onRefresh reload the page instead of refetching
     * content.
     */
    override fun setDraftSaved(reload: Boolean) {
        pendingTimerStart = reload
    }

    /**
     * Logs the save click, then calls the view with code 1, the number onGetTextLengthResult
     * treats as the full save flow.
     */
    override fun showCoverPicker() {
        trackEvent("create_chapter_save")
        view?.setChapterCount(1, true)
    }

    /**
     * Besides starting autosave, it asks the view with code 3, the master-save number, when edits
     * exist that are not yet saved to the network.
     */
    override fun showPublishDialog() {
        if (canEditFlag) {
            autoSaveTimer.start()
            if (textChanged && !viewModel.isSavedToNetwork()) {
                view?.setChapterCount(3, false)
            }
        }
    }

    override fun showDiscardDialog() {
        if (canEditFlag) {
            autoSaveTimer.stop()
        }
    }

    /**
     * Single-chapter articles go to content history; the others go to name editing.
     */
    override fun hideDiscardDialog() {
        if (isSingleOrNoChapter) {
            viewHistory()
        } else {
            onEditName()
        }
    }

    /**
     * PublishedType opens the history URL, or does nothing when no base URI exists;
     * UnpublishedType opens chapter data editing. Other types go to the dialog presenter.
     */
    override fun onDialogStateChanged(state: DialogType?) {
        when (state) {
            DialogType.PublishedType -> {
                view?.showPrompt(getBlockedUrl() ?: return)
            }

            DialogType.UnpublishedType -> {
                view?.showChapterData(buildChapterInitialData(true))
            }

            else -> this.publishNovelDialogPresenter.onDialogStateChanged(state)
        }
    }

    /**
     * Works only for chapter articles. Unsaved edits get a save confirmation tagged PublishedType
     * first, so history opens after saving.
     */
    fun viewHistory() {
        trackEvent("create_chapter_view_history")
        if (!initialData.isChapterArticle) return
        if (needsSave()) {
            view?.showSaveDraftConfirm(DialogType.PublishedType)
        } else {
            view?.showPrompt(getBlockedUrl() ?: return)
        }
    }

    /**
     * Maps the dialog type to code 4 or 5, which onGetTextLengthResult handles as saving and then
     * opening history or chapter data; any other type maps to 1, the full save flow.
     */
    override fun onDialogDismissed(state: DialogType?) {
        view?.setChapterCount(
            when (state) {
                DialogType.PublishedType -> 4
                DialogType.UnpublishedType -> 5
                else -> 1
            },
            true
        )
    }

    /**
     * With unsaved edits, code 6 saves first and then shows publish settings; without them the
     * settings open directly.
     */
    override fun onLaterPublish() {
        if (needsSave()) {
            view?.setChapterCount(6, true)
        } else {
            view?.showInitialData(initialData, isSingleOrNoChapter)
        }
    }

    /**
     * Returns early for intros and single-chapter articles. It sends code 3 before checking for
     * unsaved edits, then either confirms a save or opens chapter data.
     */
    fun onEditName() {
        if (isScheduled() || isSingleOrNoChapter) return
        view?.setChapterCount(3, false)
        trackEvent("create_chapter_edit_name")
        if (needsSave()) {
            view?.showSaveDraftConfirm(DialogType.UnpublishedType)
        } else {
            view?.showChapterData(buildChapterInitialData(true))
        }
    }

    /**
     * Marks the page ready before calling updateView. In the other order, content that has already
     * arrived would not be pushed into the editor.
     */
    private fun showPublishDialogFlow() {
        this.view?.showPublishing()
        lockTimer.cancel()
        setTimerActive(true)
        updateView(isLocked(), contentField)
    }

    override fun onCloseDialog() {
        this.publishNovelDialogPresenter.onCloseDialog()
    }

    /**
     * Parses the given string as a redirect URI. Success runs the ready flow; each failure maps to
     * a fixed message, for example UnknownCode(503) gives "Unknown error (503)".
     */
    override fun showTitleError(title: String) {
        val parsedResult = this.parseRedirectUrl(title)
        if (parsedResult.isSuccess()) {
            showPublishDialogFlow()
        } else {
            val failure = parsedResult.failure!!
            val errorMessage = run {
                when (failure) {
                    SaveError.InvalidToken -> UiHelper.getString3(R.string.create_novel_web_view_toast_invalid_token_error)
                    SaveError.ServerError.Forbidden -> UiHelper.getString3(R.string.create_novel_web_view_toast_forbidden_error)
                    is SaveError.ServerError.UnknownCode -> "Unknown error (${failure.code})"
                    SaveError.UnknownError -> "Unknown error"
                }
            }
            this.view?.showSuccess(errorMessage!!)
        }
    }

    /**
     * Sends code 2, the word-count-only request in onGetTextLengthResult.
     */
    override fun resetEditor() {
        view?.setChapterCount(2, false)
    }

    /**
     * Clears the message, then either reloads the page once, when setDraftSaved asked for it, or
     * refetches content through callManager.
     */
    override fun onRefresh() {
        view?.showMessageWithFlag("", false)
        if (pendingTimerStart) {
            pendingTimerStart = false
            reloadEditor()
        } else {
            callManager()
        }
    }

    override fun hideKeyboard() = reloadEditor()

    /**
     * Restarts the 60-second load timeout before asking the view to load the editor URL.
     */
    fun reloadEditor() {
        lockTimer.cancel()
        lockTimer.start()
        view?.showDateText(initialData.url)
    }

    /**
     * Unsaved edits get a confirmation: ExitType for every kind except publisher intros, flagged
     * for collaborative non-intro chapters, and DiscardType for publisher intros. Otherwise the
     * screen finishes with the network-saved flag.
     */
    override fun dismissDialog() {
        if (needsSave()) {
            view?.showSaveDraftConfirm(
                if (isNotPublisherIntroFlag) {
                    DialogType.ExitType(!isScheduled() && initialData.isCollaboration)
                } else {
                    DialogType.DiscardType
                }
            )
        } else {
            view?.finishWithResult(viewModel.isSavedToNetwork())
        }
    }

    /**
     * Start sequence: it records the title as save state, shows the one-time collaboration
     * warning, sets title and buttons, loads the page, then fetches content and registers for
     * events.
     */
    override fun showProgress() {
        updateSaveState(CreateNovelWebViewSaveState(initialData.title))
        view?.let {
            // The warning is turned off on any dialog action, not only on confirm.
            if (initialData.isCollaboration && AppPreferences.isShowWarningSaveLocalCollaboration()) {
                it.showDateTime(object : DialogChoiceListener {
                    override fun onChoice(dialogName: String, choice: DialogChoice) {
                        AppPreferences.disableSaveLocalCollaborationWarning()
                    }
                })
            }
            it.showTitle(initialData.title)
            it.setSubmitEnabled(initialData.isArticlePublished || initialData.isChapterArticle)
            it.setScheduleEnabled(isSingleOrNoChapter)
            it.showDateText(initialData.url)
        }
        callManager()
        EventBus.register(this)
        val dialogPresenter = publishNovelDialogPresenter
        // Without a bound view the method stops here, so the dialog presenter is not attached and
        // the load timeout is not started.
        val currentView = view ?: return
        dialogPresenter.attachView(currentView)
        lockTimer.start()
    }

    /**
     * Any edit marks the draft dirty for both network and local saving.
     */
    override fun onDismiss() {
        textChanged = true
        viewModel.setSavedToNetwork(false)
        viewModel.setNeedSaveLocal(true)
    }

    /**
     * The editor is refreshed unless the legacy editor is configured.
     */
    override fun onDraftSubmitted(
        content: String,
        endCredit: String?,
        key: String?,
        number: Int?,
        endCreditWordCount: Int?,
        isPublished: Boolean
    ) {
        setContent(content, endCredit, key, number, isPublished, endCreditWordCount, !EditorConfig.useLegacyEditor)
    }

    /**
     * Treats a missing draft as empty text, which is still shown once the page is ready.
     */
    override fun onDraftClosed() {
        contentField = ""
        titleField = ""
        updateView(isLocked(), contentField)
    }

    /**
     * The text is stored first. Blank text stops the flow with a message when checkEmptyContent is
     * set, except for publisher intros.
     */
    override fun onSubmit(
        data: String,
        imageCount: Int,
        length: Int,
        requestCode: Int,
        checkEmptyContent: Boolean
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            setChapterTitle(data)
            if (checkEmptyContent && initialData !is CreatePublisherIntroInitialData) {
                val content = titleField
                if (content.isNullOrBlank()) {
                    view?.let {
                        val message = UiHelper.getString3(2131952424)
                        it.showInfo(message)
                    }
                    return@launch
                }
            }
            onGetTextLengthResult(imageCount, length, requestCode)
        }
    }

    /**
     * Every 10 s it asks for a local save when needed. It also retries the collaboration lock once
     * the page is ready, content is loaded, the countdown is 0 and no lock is held.
     */
    override fun onTick() {
        logDebug(
            "needSaveLocal: " + viewModel.needSaveLocal() + " | textChanged: " + textChanged +
                " | savedToNetwork: " + viewModel.isSavedToNetwork()
        )
        if (viewModel.needSaveLocal()) {
            view?.setChapterCount(3, false)
        }
        if (isLocked() && contentField != null && lockCountdownSeconds == 0 && !lockAcquired) {
            logDebug("lock chapter Polling")
            setUserAccessChapter(false, {
                lockAcquired = true
                startLockChapterCountTimer()
            })
        }
    }

    /**
     * Sends code 3 except for publisher intros.
     */
    override fun showLoading() {
        if (isNotPublisherIntroFlag) {
            view?.setChapterCount(3, false)
        }
    }

    /**
     * Teardown: it detaches the dialog presenter, clears the draft cache, stops the load timeout
     * and the lock countdown, and unregisters from EventBus.
     */
    override fun hideLoading() {
        publishNovelDialogPresenter.detachView()
        articleManager.clearDraftCache()
        lockTimer.cancel()
        lockTimerJob?.cancel()
        EventBus.unregister(this)
    }

    /**
     * Applies only to non-intro screens and only to events for this chapter's guid.
     */
    @Subscribe
    fun onEditChapterSuccessEvent(event: ChapterTitle) {
        if (isScheduled()) return
        if (event.chapterGuid != initialData.chapterGuid) return
        updateSaveState(CreateNovelWebViewSaveState(event.fullTitle))
        view?.showTitle(event.fullTitle)
    }

    /**
     * The note becomes the end credit; the editor is not refreshed and the draft is marked
     * unpublished.
     */
    @Subscribe
    fun onExtractContent(event: ChatNovelNote) {
        setContent(event.content, event.note, isPublished = false, refreshEditor = false)
    }

    /**
     * Only collaborative non-intro chapters reach the network. release=true unlocks with
     * setChapterLock(false); otherwise it locks, and a failure that names the current holder shows
     * that holder and calls neither callback.
     */
    override fun setUserAccessChapter(release: Boolean, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        if (initialData.isCollaboration && !isScheduled()) {
            GlobalScope.launch(Dispatchers.Main) {
                if (release) {
                    val result = articleManager.setChapterLock(initialData.chapterGuid, false)
                    if (result.isFailure()) {
                        val apiError = result.failure
                        onFail(apiError?.let { CountFormatter.toMessage(it) } ?: "")
                        return@launch
                    }
                    onSuccess()
                } else {
                    val result = articleManager.lockCollaboratedChapter(initialData.articleGuid, initialData.chapterGuid)
                    if (result.isFailure()) {
                        val failure = result.failure!!
                        val apiError = failure.first
                        val failureData = failure.second
                        if (failureData != null) {
                            view?.showUserLockedDialog(
                                failureData.userLockerName ?: "",
                                failureData.lastLockDatetime
                            )
                            return@launch
                        }
                        onFail(CountFormatter.toMessage(apiError))
                        return@launch
                    }
                    onSuccess()
                }
            }
            return
        }
        // Non-collaborative and intro screens succeed at once, on the caller's thread.
        onSuccess()
    }

    /**
     * Saves the current text to the backend chosen by the initialData subtype. onSuccess or
     * onFailure run through CallbackAdapter, a coroutine or a ResultCallback, depending on the
     * backend.
     */
    private fun saveDraftInternal(
        imageCount: Int,
        announceIt: Int,
        saveNovelType: SaveNovelType,
        showSaving: Boolean,
        onFailure: () -> Unit = {},
        onSuccess: () -> Unit = {}
    ) {
        Logger2.log("save draft", announceIt.toString())
        // Only draft saves check the limit: 2000 for end credits and 200000 otherwise. 200001
        // characters in a chapter shows the message and saves nothing.
        if (saveNovelType is SaveNovelType.DraftSaveType
            && (if (isEndCreditFlag) announceIt > 2000 else announceIt > 200000)
        ) {
            view?.showInfo(if (isEndCreditFlag) maxEndCreditLengthMessage() else maxContentLengthMessage())
            return
        }

        // The length is stored before the save, because the chapter saver reads position and
        // selected index back from sharedViewModel.
        if (isEndCreditFlag) {
            sharedViewModel.setSelectedIndex(announceIt)
        } else {
            sharedViewModel.setPosition(announceIt)
        }

        if (showSaving) {
            view?.setButtonsEnabled(true, true)
        }

        val key = chapterKey ?: ""
        val number = chapterNumber
        // End credits go to the cartoon manager or the chapter saver, novel intros to
        // saveArticleIntro, and publisher intros to updateArticleInfo; everything else uses the
        // chapter saver.
        when (val data = initialData) {
            is CreateEndCreditInitialData -> {
                if (isCartoonArticle) {
                    uploadCartoonManager.setPageLimit(sharedViewModel.getSelectedIndex())
                    uploadCartoonManager.saveNovel(saveNovelType)
                } else {
                    ChapterDraftSaver().saveChapter(
                        initialData.chapterGuid,
                        sharedViewModel.getTitle(),
                        sharedViewModel.getSubtitle(),
                        saveNovelType,
                        isSingleOrNoChapter,
                        sharedViewModel.getPosition(),
                        initialData.isCollaboration,
                        imageCount,
                        sharedViewModel.getSelectedIndex(),
                        CallbackAdapter(this, onFailure, onSuccess)
                    )
                }
            }

            is CreateNovelIntroInitialData -> {
                // A missing chapter number becomes 0 and is passed in two argument positions.
                val introNumber = number ?: 0
                GlobalScope.launch(Dispatchers.Main) {
                    val result = articleManager.saveArticleIntro(
                        data.articleGuid,
                        titleField ?: "",
                        saveNovelType,
                        key,
                        introNumber,
                        false,
                        initialData.isArticlePublished,
                        introNumber,
                        imageCount
                    )
                    if (result.isSuccess()) onSuccess() else onFailure()
                }
            }

            is CreatePublisherIntroInitialData -> {
                articleManager.updateArticleInfo(
                    data.articleGuid,
                    titleField ?: "",
                    object : ResultCallback<Void> {
                        override fun onSuccess(data: Void?) = onSuccess()
                        override fun onFailure(errorCode: Int, errorMessage: String?, throwable: Throwable?) = onFailure()
                    }
                )
            }

            else -> {
                ChapterDraftSaver().saveChapter(
                    initialData.chapterGuid,
                    sharedViewModel.getTitle(),
                    sharedViewModel.getSubtitle(),
                    saveNovelType,
                    isSingleOrNoChapter,
                    sharedViewModel.getPosition(),
                    initialData.isCollaboration,
                    imageCount,
                    sharedViewModel.getSelectedIndex(),
                    CallbackAdapter(this, onFailure, onSuccess)
                )
            }
        }
    }

    /**
     * Success needs the expected host with action redirect_for_webview and type ckeditor. An
     * invalid-token message gives InvalidToken, and redirect_error with code 110 gives Forbidden
     * while any other number gives UnknownCode. Null input, another host, a non-numeric code or
     * any other action gives UnknownError.
     */
    private fun parseRedirectUrl(title: String?): Result<SaveError, Unit> {
        if (title != null) {
            val parsedUrl = Uri.parse(title)
            if (parsedUrl.host == "www.storyhub.example") {
                when (parsedUrl.getQueryParameter("action")) {
                    "redirect_for_webview" -> {
                        if (parsedUrl.getQueryParameter("type") == "ckeditor") {
                            return success(Unit)
                        }
                    }

                    "message" -> {
                        if (parsedUrl.getQueryParameter("type") == "redirect" &&
                            parsedUrl.getQueryParameter("message") == "Invalid token."
                        ) {
                            return failure(SaveError.InvalidToken)
                        }
                    }

                    "redirect_error" -> {
                        val code = parsedUrl.getQueryParameter("code")?.toIntOrNull()
                        if (code != null) {
                            if (code == 110) {
                                return failure(SaveError.ServerError.Forbidden)
                            }
                            return failure(SaveError.ServerError.UnknownCode(code))
                        }
                    }
                }
            }
        }
        return failure(SaveError.UnknownError)
    }

    /**
     * The raw content always goes to sharedViewModel as the title. For end credits the editor text
     * is the end credit instead, and a cartoon with an empty end credit falls back to the text
     * stored in the upload manager.
     */
    private fun setContent(
        content: String,
        endCredit: String? = null,
        key: String? = null,
        number: Int? = null,
        isPublished: Boolean,
        endCreditWordCount: Int? = null,
        refreshEditor: Boolean = !EditorConfig.useLegacyEditor
    ) {
        sharedViewModel.setTitle(content)
        sharedViewModel.setSubtitle(endCredit)
        sharedViewModel.setSelectedIndex(endCreditWordCount)
        viewModel.setPublished(isPublished)
        var newContent = content
        if (isEndCreditFlag) {
            newContent = if (isCartoonArticle && endCredit.isNullOrEmpty()) {
                uploadCartoonManager.getContentEndCredit()
            } else {
                endCredit ?: ""
            }
        }
        contentField = newContent
        titleField = newContent
        chapterKey = key
        chapterNumber = number
        if (isCartoonArticle) {
            uploadCartoonManager.setContentEndCredit(newContent)
            uploadCartoonManager.setPageLimit(endCreditWordCount)
        }
        updateView(isLocked(), contentField, refreshEditor)
    }

    /**
     * Pushes text only when the page is ready and content is non-null. Both setContent and
     * showPublishDialogFlow call it, so whichever of the two happens second displays the content.
     */
    private fun updateView(
        isReady: Boolean,
        fileInfoJsonStr: String?,
        refreshEditor: Boolean = !EditorConfig.useLegacyEditor
    ) {
        if (isReady && fileInfoJsonStr != null) {
            view?.let {
                it.setProgressVisible(false)
                it.showWarning(fileInfoJsonStr, refreshEditor)
                it.setChapterCount(2, false)
            }
        }
    }

    fun isLocked(): Boolean = chapterLocked

    /**
     * Named for a timer, but it stores the page-ready state read by isLocked.
     */
    fun setTimerActive(timerActive: Boolean) {
        this.chapterLocked = timerActive
    }

    /**
     * Passes isPublished as editedContent and the network-saved flag as isLoading. A published
     * draft needs saving until it is saved to the network. An unpublished one needs saving only
     * when it has changed, is unsaved and is not blank: changed, unsaved "abc" gives true.
     */
    private fun needsSave(): Boolean {
        return isSubmitEnabled(titleField ?: "", viewModel.isPublished(), textChanged, viewModel.isSavedToNetwork())
    }

    /**
     * Collaborative non-intro chapters without a held lock first take the lock, start the renewal
     * countdown and then fetch; a failure shows the error. Other screens set lockAcquired so that
     * onTick never polls.
     */
    private fun callManager() {
        view?.setProgressVisible(true)
        if (initialData.isCollaboration && !isScheduled() && !lockAcquired) {
            setUserAccessChapter(false, {
                lockAcquired = true
                startLockChapterCountTimer()
                scope.launch { fetchChapterContent() }
            }, {
                view?.let { currentView ->
                    currentView.showErrorDialog(it)
                    currentView.setProgressVisible(false)
                }
            })
        } else {
            lockAcquired = true
            scope.launch { fetchChapterContent() }
        }
    }

    /**
     * Novel intros, publisher intros and chapters each load from a different source.
     */
    private suspend fun fetchChapterContent() {
        val data = initialData
        if (data is CreateNovelIntroInitialData) {
            callGetNovelIntro()
        } else if (data is CreatePublisherIntroInitialData) {
            callGetPublisherIntro(data.articleContentUrl)
        } else {
            callGetChapterContentFromManager()
        }
    }

    /**
     * This presenter is passed as the callback for the intro request.
     */
    private fun callGetNovelIntro() {
        val isCollaborated = (initialData as? CreateNovelIntroInitialData)?.isCollaboration ?: false
        articleManager.requestPublish(initialData.articleGuid, true, isCollaborated, initialData.publisherId, this)
    }

    private fun callGetPublisherIntro(articleContentUrl: String) {
        articleManager.getArticleInfo(articleContentUrl, object : StringCallback {
            override fun onResult(content: String?) {
                if (content != null) {
                    setContent(content, isPublished = false, refreshEditor = !EditorConfig.useLegacyEditor)
                } else {
                    onDraftClosed()
                }
            }

            override fun onFailure(code: Int, message: String, throwable: Throwable?) {
                // 403 and 404 are treated as no content and open an empty editor; any other
                // failure shows the error and hides progress.
                if (code != 403 && code != 404) {
                    view?.let {
                        it.showErrorDialog(message)
                        it.setProgressVisible(false)
                    }
                    return
                }
                onDraftClosed()
            }
        })
    }

    private suspend fun callGetChapterContentFromManager() {
        val result = articleManager.getChapterContent(
            initialData.chapterGuid,
            initialData.isCollaboration,
            initialData.publisherId
        )
        if (result.isFailure()) {
            val message = result.failure!!
            view?.let {
                it.showErrorDialog(message)
                it.setProgressVisible(false)
            }
            return
        }
        val chapterContent = result.success
        // A successful empty result opens an empty editor without touching sharedViewModel.
        if (chapterContent == null) {
            contentField = ""
            titleField = ""
            updateView(isLocked(), contentField)
            return
        }
        setContent(
            chapterContent.content,
            chapterContent.endCredit,
            chapterKey,
            chapterNumber,
            chapterContent.isPublished,
            chapterContent.endCreditWordCount
        )
    }

    /**
     * Cancels any earlier countdown so only one runs, then counts 600 one-second steps. At zero it
     * clears lockAcquired and locks again, and success restarts the countdown. On failure
     * lockAcquired stays false, so onTick keeps retrying.
     */
    private fun startLockChapterCountTimer() {
        if (!initialData.isCollaboration) return
        lockTimerJob?.cancel()
        lockTimerJob = GlobalScope.launch(Dispatchers.Main) {
            lockCountdownSeconds = lockMinutesValue * 60
            logDebug("lock chapter start: $lockCountdownSeconds")
            while (lockCountdownSeconds > 0) {
                delay(1000L)
                lockCountdownSeconds -= 1
                logDebug("lock chapter down: $lockCountdownSeconds")
            }
            logDebug("lock chapter Again: $lockCountdownSeconds")
            lockAcquired = false
            setUserAccessChapter(false, {
                lockAcquired = true
                startLockChapterCountTimer()
                logDebug("lock chapter Again success")
            })
        }
    }

    /**
     * The local length is stored and shown at once; the server count follows.
     */
    private suspend fun updateWordCount(length: Int) {
        if (isEndCreditFlag) {
            sharedViewModel.setSelectedIndex(length)
        } else {
            sharedViewModel.setPosition(length)
        }
        view?.setPriceCoin(length)
        view?.setLoading(true)
        updateWordCountFromNetwork()
    }

    /**
     * On success the count is shown with a server-clock timestamp in "yyyy-MM-dd HH:mm" format.
     */
    private suspend fun updateWordCountFromNetwork() {
        val result = articleManager.getWordCount(titleField ?: "")
        if (result.isSuccess()) {
            val count = result.success
            if (count != null) {
                serverWordCount = count
                view?.showStatus(
                    count,
                    "(" + DateFormatter.formatWithPattern(java.util.Date(ServerClock.currentTimeMillis()), "yyyy-MM-dd HH:mm", true) + ")"
                )
                view?.setLoading(false)
            }
        } else {
            view?.setLoading(false)
        }
    }

    /**
     * The save continues unless the baseline is positive and 70% of it exceeds the server count.
     * With baseline 1000 and server 650, 700 > 650, so the server is asked; if it confirms a
     * decrease, a dialog lets the user continue or cancel the save.
     */
    private fun checkWordCountLessThanServer(length: Int, onContinue: () -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            updateWordCount(length)
            if (initialChapterCount <= 0 || !(initialChapterCount * 0.7 > serverWordCount)) {
                onContinue()
                return@launch
            }
            val result = articleManager.checkWordCountDecrease(initialData.chapterGuid)
            if (result.isSuccess() && result.success == true) {
                view?.showConfirmDialog(object : DialogResultListener {
                    override fun onResult(dialogName: String, result: DialogResult) {
                        when (result) {
                            DialogResult.ConfirmedResult -> onContinue()
                            DialogResult.CancelledResult -> Unit
                        }
                    }
                })
            } else {
                onContinue()
            }
        }
    }

    private fun logDebug(s: String) {
        Logger2.logDebug("testParse", s)
    }

    /**
     * Stores the editor text. For end credits it becomes the subtitle, and the cartoon text as
     * well; otherwise it becomes the title, with null stored as "".
     */
    private fun setChapterTitle(content: String?) {
        titleField = content
        if (isEndCreditFlag) {
            sharedViewModel.setSubtitle(content)
            if (isCartoonArticle) uploadCartoonManager.setContentEndCredit(content ?: "")
        } else {
            sharedViewModel.setTitle(content ?: "")
        }
    }

    /**
     * Dispatches by request code. 1 is the full save, 2 the word count only, 3 a silent master
     * save, 4 saves then opens history, 5 saves then opens chapter data, and 6 saves then shows
     * publish settings.
     */
    private fun onGetTextLengthResult(imageCount: Int, length: Int, requestCode: Int) {
        // Re-enables the buttons and shows a failed-save result.
        fun onSaveNetworkFailed() {
            view?.let {
                it.setButtonsEnabled(false, true)
                it.showDialogSaveDraftResult(false, !isScheduled() && initialData.isArticlePublished)
            }
        }

        // Runs a draft save with the given update type. On success it reads a notification delay
        // level when followers would be notified, clears the dirty flags and shows either publish
        // settings or the save result.
        fun handleSaveNetwork(count: Int, textLength: Int, updateType: Int?, showPublishSettings: Boolean = false) {
            saveDraftInternal(count, textLength, SaveNovelType.DraftSaveType(updateType), true, {
                onSaveNetworkFailed()
            }, {
                GlobalScope.launch(Dispatchers.Main) {
                    var delayLevel: NotificationDelayLevel? = null
                    // Followers are notified only for new chapters or added content.
                    val shouldNotify = if (updateType == null) {
                        // Without an update type, only chapters never published before (new
                        // ones) trigger notifications.
                        !initialData.isHasFirstPublishDate
                    } else {
                        updateType == EditType.ADD_CONTENT.code
                    }
                    // The delay level is read only for multi-chapter, non-intro, published
                    // articles; otherwise it stays null.
                    if (!isSingleOrNoChapter && !isScheduled() && initialData.isArticlePublished && shouldNotify) {
                        val result = notificationManager.getDelayLevel()
                        delayLevel = if (result.isSuccess()) result.success else null
                    }
                    // The flags are cleared before the dialogs, so needsSave reports false while
                    // the result is shown.
                    viewModel.setNeedSaveLocal(false)
                    textChanged = false
                    viewModel.setSavedToNetwork(true)
                    view?.let {
                        it.setButtonsEnabled(false, true)
                        if (showPublishSettings) {
                            view?.showInitialData(initialData, isSingleOrNoChapter)
                        } else {
                            view?.showDialogSaveDraftResult(
                                true,
                                !isScheduled() && initialData.isArticlePublished,
                                !isScheduled() && initialData.isArticlePublished,
                                delayLevel
                            )
                        }
                    }
                }
            })
        }

        GlobalScope.launch(Dispatchers.Main) {
            when (requestCode) {
                // Intros skip the decrease check. Articles that should show edit details ask for
                // an update type through the picker before saving.
                1 -> {
                    if (isScheduled()) {
                        handleSaveNetwork(imageCount, length, null)
                    } else {
                        checkWordCountLessThanServer(length) {
                            if (initialData.isShouldShowEditNovelDetail) {
                                view?.showPickerDialog(object : ResultListener {
                                    override fun onResult(result: Int) {
                                        handleSaveNetwork(imageCount, length, result)
                                    }
                                })
                            } else {
                                handleSaveNetwork(imageCount, length, null)
                            }
                        }
                    }
                }

                2 -> updateWordCount(length)

                // Only needSaveLocal is cleared on success; textChanged and the network flag are
                // left as they are.
                3 -> {
                    if (isNotPublisherIntroFlag) {
                        saveDraftInternal(
                            imageCount,
                            length,
                            SaveNovelType.MasterSaveType,
                            false,
                            onSuccess = { viewModel.setNeedSaveLocal(false) }
                        )
                    }
                }

                // On success it opens content history, or only re-enables the buttons when no base
                // URI exists.
                4 -> saveDraftInternal(imageCount, length, SaveNovelType.DraftSaveType(null), true, {
                    onSaveNetworkFailed()
                }, {
                    textChanged = false
                    viewModel.setSavedToNetwork(true)
                    view?.let {
                        it.setButtonsEnabled(false, true)
                        view?.showPrompt(getBlockedUrl() ?: return@let)
                    }
                })

                5 -> saveDraftInternal(imageCount, length, SaveNovelType.DraftSaveType(null), true, {
                    onSaveNetworkFailed()
                }, {
                    textChanged = false
                    viewModel.setSavedToNetwork(true)
                    view?.let {
                        it.setButtonsEnabled(false, true)
                        view?.showChapterData(buildChapterInitialData(true))
                    }
                })

                // The true argument shows publish settings instead of the save-result dialog.
                6 -> handleSaveNetwork(imageCount, length, null, true)

                else -> {}
            }
        }
    }

    /**
     * Returns null when no base URI is configured; callers then skip opening history.
     */
    private fun getBlockedUrl(): String? {
        val uri = Urls.getBaseUri() ?: return null
        val builder = uri.buildUpon()
            .appendQueryParameter("action", "view_content_history")
            .appendQueryParameter("chapter_id", initialData.chapterGuid)
            .appendQueryParameter("outdex", "1")
        return Urls.appendCommonParams(builder).build().toString()
    }

    /**
     * Logs nothing when initialData carries no analytic data.
     */
    private fun trackEvent(str: String) {
        val data = initialData.analyticData ?: return
        AnalyticsLogger.logButtonClick(str, data.contentType, data.source)
    }

    companion object {
        @JvmStatic
        fun maxContentLengthMessage(): String = maxLengthMessage(200000)

        /**
         * Formats with grouping in the default locale, so 200000 becomes "200,000" where the comma
         * is the grouping separator.
         */
        fun maxLengthMessage(limit: Int): String {
            val formatted = String.format("%,d", limit)
            return UiHelper.getStringFormatted(2131952760, formatted)
        }

        @JvmStatic
        fun maxEndCreditLengthMessage(): String = maxLengthMessage(2000)
    }

    /**
     * Only the page-load timeout is cancelled; everything else is torn down in hideLoading.
     */
    override fun detachView() {
        lockTimer.cancel()
    }
}
