/*
 * Backs a screen where the user selects chapters of one article and applies batch actions to them.
 * The actions are setting or clearing prices, publishing, restricting, unpublishing, deleting, and
 * scheduling or cancelling timed releases. Chapters are loaded through the article manager into
 * chapterItems, and a chapter counts as selected when its expanded flag is true;
 * getSelectedChapters reads that list at the moment each action runs. Each action toggles
 * loadingState, calls the manager by callback or coroutine, then reports through one-shot
 * ConsumableEvent LiveData fields that the view observes. Date picks come back as
 * ConfirmChapterSelectDateToPublish bus events, so registerEventBus must run before a schedule is
 * confirmed, and onDestroyView undoes it.
 */
package com.dorvoza.readawrite.ui.createnovel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.ChapterTitle
import org.greenrobot.eventbus.Subscribe
import app.chatnovel.create.ArticleChapterItem
import app.chatnovel.create.ChapterActionListener
import app.chatnovel.create.ChapterItemActionCallback
import app.chatnovel.create.CreateChatNovelArticleState
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.PublisherActionFailure
import com.dorvoza.readawrite.business.articles.model.ChapterPrice
import com.dorvoza.readawrite.business.articles.model.FlexiblePricing
import com.dorvoza.readawrite.business.articles.model.SchedulePrice
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.ManageChapterPriceDialog
import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.toInitialDataList
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelSummaryInfoChapterListenerImpl
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ChapterReleaseDateType
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ScheduleType
import com.dorvoza.readawrite.ui.createnovel.dateselector.ReleaseChapterDateSelectorInitialData
import app.utils.ArticleListHelper
import app.utils.ConsumableEvent
import app.utils.UiHelper
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.utils.CountFormatter
import app.chatnovel.event.ConfirmChapterSelectDateToPublish
import app.ui.util.EventBus
import app.ui.util.getBooleanValue
import kotlinx.coroutines.launch
import app.model3.ListItem2
import app.chatnovel.create.toChapterViewModels
import app.briderix.ChapterSchedule

/**
 * Implements ChapterItemActionCallback so the chapter list can report taps: selection taps are
 * handled here and the rest go to listener. A null articleId makes loading, status updates and
 * release scheduling bail out, and the listener state gets an empty id in that case.
 */
class ManagePricingAndStatusViewModel(private val articleId: String?, private val publisherId: String, private val isNovelMode: Boolean) : ViewModel(), ChapterItemActionCallback {
    /**
     * Set just before this instance posts its own ChapterTitle event and cleared by the next one
     * onEditChapterSuccess receives, so that echo does not trigger a refresh through the bus.
     */
    private var skipNextEditEvent = false
    private val listener = CreateNovelSummaryInfoChapterListenerImpl(CreateChatNovelArticleState(articleId.orEmpty(), publisherId, isNovelMode))

    /**
     * Both managers are looked up from ManagerLocator on first use rather than at construction.
     */
    private val settingManager by lazy { createSettingManager() }
    private val articleRepository by lazy { createArticleRepository() }

    /**
     * Each event field wraps its payload in ConsumableEvent so an observer can handle it once,
     * even after re-subscribing.
     */
    private val refreshTrigger = MutableLiveData<ConsumableEvent<Unit>>()
    val refreshTriggerLive: LiveData<ConsumableEvent<Unit>> = refreshTrigger

    private val chaptersTrigger = MutableLiveData<ConsumableEvent<List<ArticleChapterItem>>>()
    val chaptersTriggerLive: LiveData<ConsumableEvent<List<ArticleChapterItem>>> = chaptersTrigger

    /**
     * Holds the rendered list, which can mix chapter items with other ListItem2 rows; only
     * ArticleChapterItem entries take part in selection. It is written with postValue, so value
     * reflects a new list only after the main thread has run the post.
     */
    private val chapterItems = MutableLiveData<List<ListItem2>>(emptyList())
    val chapterItemsLive: LiveData<List<ListItem2>> = chapterItems
    private val emptyPriceEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val emptyPriceEventLive: LiveData<ConsumableEvent<Unit>> = emptyPriceEvent
    /**
     * Carries the data for the price dialog built in openChapterPriceDialog.
     */
    private val priceDialogEvent = MediatorLiveData<ConsumableEvent<ManageChapterPriceDialog.InitialData>>()
    val priceDialogEventLive: MediatorLiveData<ConsumableEvent<ManageChapterPriceDialog.InitialData>> = priceDialogEvent

    private val messageEvent = MutableLiveData<ConsumableEvent<String>>()
    val messageEventLive: LiveData<ConsumableEvent<String>> = messageEvent

    private val statusMessageEvent = MutableLiveData<ConsumableEvent<String>>()
    val statusMessageEventLive: LiveData<ConsumableEvent<String>> = statusMessageEvent

    private val scheduleEvent = MutableLiveData<ConsumableEvent<ChapterSchedule>>()
    val scheduleEventLive: LiveData<ConsumableEvent<ChapterSchedule>> = scheduleEvent

    private val choiceEvent = MutableLiveData<ConsumableEvent<ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus>>()
    val choiceEventLive: LiveData<ConsumableEvent<ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus>> = choiceEvent

    private val confirmEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val confirmEventLive: LiveData<ConsumableEvent<Unit>> = confirmEvent

    private val statusChoiceEvent = MutableLiveData<ConsumableEvent<ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus>>()
    val statusChoiceEventLive: LiveData<ConsumableEvent<ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus>> = statusChoiceEvent

    /**
     * Number of selected chapters, reset to 0 when a list loads and recomputed after every
     * selection tap in onLike.
     */
    private val chapterCount = MutableLiveData(0)

    private fun setChapterCount(count: Int) {
        chapterCount.postValue(count)
    }

    fun getChapterCount(): MutableLiveData<Int> {
        return chapterCount
    }

    private val loadingState = MutableLiveData<Boolean>()
    val loadingStateLive: LiveData<Boolean> = loadingState

    /**
     * Must run before a date selector confirms, or onConfirmTimer and onEditChapterSuccess receive
     * nothing; onDestroyView removes the registration.
     */
    fun registerEventBus() {
        EventBus.register(this)
    }

    fun onDestroyView() {
        EventBus.unregister(this)
    }


    /**
     * Uses postValue, so it can be called from callback threads; LiveData keeps only the last of
     * several posts made before the main thread dispatches them.
     */
    fun setLoading(isLoading: Boolean) {
        loadingState.postValue(isLoading)
    }

    private fun postStatusChoice(choice: ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus) {
        statusChoiceEvent.postValue(ConsumableEvent(choice))
    }

    fun postStatusMessage(message: String) {
        statusMessageEvent.postValue(ConsumableEvent(message))
    }

    fun setChapterItems(chapterItems: List<ListItem2>) {
        this.chapterItems.postValue(chapterItems)
    }

    fun postMessage(message: String) {
        messageEvent.postValue(ConsumableEvent(message))
    }

    /**
     * Loading shows only during the fetch. On failure the failure text, or an empty string, goes
     * to messageEvent and the list stays as it was; on success the list is rebuilt using the
     * show-all-cover setting and the count is reset to 0.
     */
    fun loadChapters() {
        val articleGuid = articleId ?: return
        viewModelScope.launch {
            setLoading(true)
            val result = articleRepository.getArticleData(articleGuid, isNovelMode, publisherId)
            setLoading(false)
            val article = result.value?.article ?: return@launch postMessage(result.failure.orEmpty())
            setChapterCount(0)
            setChapterItems(article.toChapterViewModels(settingManager.isShowAllCoverEnabled))
        }
    }

    fun postRefresh() {
        refreshTrigger.postValue(ConsumableEvent(Unit))
    }

    /**
     * Sends a snapshot of the current selection taken at call time.
     */
    fun postSelectedChapters() {
        chaptersTrigger.postValue(ConsumableEvent(getSelectedChapters()))
    }


    /**
     * The ChapterTitle carries three empty strings; it only signals that chapters changed.
     */
    private fun postEditChapterEvent() {
        skipNextEditEvent = true
        EventBus.post(ChapterTitle("", "", ""))
    }

    /**
     * Sends the guids of every selected chapter, whatever their schedule state; success reports
     * the action's label as a status message.
     */
    fun cancelSettingTimerPublish() {
        setLoading(true)
        articleRepository.updateTags(
            getSelectedChapters().map { it.chapter.chapterGuid },
            isNovelMode,
            object : ResultCallback<Void> {
                override fun onSuccess(result: Void?) {
                    setLoading(false)
                    postEditChapterEvent()
                    postStatusMessage(
                        ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus.CANCEL_SETTING_TIMER_PUBLISH.label
                    )
                }

                override fun onFailure(errorCode: Int, message: String?, throwable: Throwable?) {
                    setLoading(false)
                    handleErrorMessage(message)
                }
            }
        )
    }

    fun deleteChapters() {
        setLoading(true)
        // On failure the message is made non-null here, though handleErrorMessage also accepts
        // null.
        articleRepository.deleteTags(getSelectedChapters().map { it.chapter.chapterGuid }, object : ResultCallback<Void> {
            override fun onSuccess(result: Void?) {
                setLoading(false)
                postEditChapterEvent()
                postStatusMessage(ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus.DELETE.label)
            }

            override fun onFailure(errorCode: Int, message: String?, throwable: Throwable?) {
                setLoading(false)
                handleErrorMessage(message.orEmpty())
            }
        })
    }

    /**
     * Only selected chapters whose restricted flag is set are sent, so with none of them an empty
     * list goes to publishChapters. Failures are formatted through CountFormatter.formatError.
     */
    fun cancelRestrictSchedule() {
        viewModelScope.launch {
            setLoading(true)
            val result = articleRepository.publishChapters(getSelectedChapters().filter { it.getRestricted().get() }
                .map { it.chapter.chapterGuid })
            setLoading(false)
            if (result.isFailure) {
                setLoading(false)
                // failure!! is reached only when isFailure is true.
                handleErrorMessage(CountFormatter.formatError(result.failure!!))
            } else {
                postEditChapterEvent()
                postStatusMessage(ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus.CANCEL_RESTRICT_SCHEDULE.label)
            }
        }
    }

    fun cancelUnpublishSchedule() {
        viewModelScope.launch {
            setLoading(true)
            // Filters the selection down to chapters whose unpublish-scheduled flag is set before
            // calling the manager.
            val chapterGuids = getSelectedChapters().filter { it.getUnpublishScheduled().get() }
                .map { it.chapter.chapterGuid }
            val result = articleRepository.fetchChapterReleaseDates(chapterGuids)
            setLoading(false)
            if (result.isFailure) {
                setLoading(false)
                handleErrorMessage(CountFormatter.formatError(result.failure!!))
            } else {
                postEditChapterEvent()
                postStatusMessage(ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus.CANCEL_UNPUBLISH_SCHEDULE.label)
            }
        }
    }

    fun postConfirm() {
        confirmEvent.postValue(ConsumableEvent(Unit))
    }

    fun postChoice(choice: ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus) {
        choiceEvent.postValue(ConsumableEvent(choice))
    }

    /**
     * Routes a menu choice: some choices post an event for the view to act on, others act at once.
     * For example, PUBLISH updates the status straight away, while RESTRICT and UN_PUBLISH are
     * only posted on statusChoiceEvent.
     */
    fun handleChoice(choice: ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus) {
        when (choice) {
            ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus.SETTING_PRICE -> {
                openChapterPriceDialog()
            }
            ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus.CANCEL_TIMER_SETTING_PRICE -> {
                postChoice(choice)
            }
            ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus.CANCEL_SETTING_TIMER_PUBLISH -> {
                // When no selected chapter holds a release time, confirmEvent is posted instead of
                // choiceEvent.
                if (hasUnpublishedChapter()) {
                    postChoice(choice)
                } else {
                    postConfirm()
                }
            }
            ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus.CANCEL_RESTRICT_SCHEDULE -> {
                postChoice(choice)
            }
            ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus.CANCEL_UNPUBLISH_SCHEDULE -> {
                postChoice(choice)
            }
            ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus.SETTING_TIMER_PUBLISH -> {
                postSchedule(ScheduleType.ChapterReleaseSchedule)
            }
            ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus.PUBLISH -> {
                updateChapterStatus(choice)
            }
            ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus.RESTRICT,
            ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus.UN_PUBLISH -> {
                postStatusChoice(choice)
            }
            ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus.DELETE -> {
                postChoice(choice)

            }
            ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus.NOTIFICATION_DELAY_MESSAGE -> {
                // Do Nothing
            }
        }
    }

    /**
     * Selection is the expanded flag of each ArticleChapterItem; a missing list gives an empty
     * result.
     */
    private fun getSelectedChapters(): List<ArticleChapterItem> {
        return chapterItems.value?.filterIsInstance<ArticleChapterItem>()?.filter {
            it.getExpanded().getBooleanValue()
        }.orEmpty()
    }

    fun updateChapterStatus(choice: ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus) {
        // Maps the choice to the status code sent to saveChapters: UN_PUBLISH gives 1, PUBLISH
        // gives 2, RESTRICT gives 3. Any other choice returns before loading starts, so DELETE
        // passed here does nothing.
        val status = when (choice) {
            ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus.UN_PUBLISH -> 1
            ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus.PUBLISH -> 2
            ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus.RESTRICT -> 3
            else -> return
        }

        setLoading(true)
        articleId?.let { articleId ->
            articleRepository.saveChapters(
                articleId,
                getSelectedChapters().map { it.chapter },
                status,
                true,
                isNovelMode,
                object : ResultCallback<Void> {
                    override fun onSuccess(result: Void?) {
                        setLoading(false)
                        postEditChapterEvent()
                        postStatusMessage(choice.label)
                    }

                    override fun onFailure(errorCode: Int, message: String?, throwable: Throwable?) {
                        setLoading(false)
                        handleErrorMessage(message)
                    }
                }
            )
        }
    }

    fun clearChapterTimeSettingPrice() {
        viewModelScope.launch {
            setLoading(true)
            // A price of 0 with both flexible and scheduled pricing disabled is the payload sent
            // for every selected chapter to clear its pricing.
            val clearData =
                ChapterPrice(0, FlexiblePricing.Disabled, SchedulePrice.Disabled)
            val result =
                articleRepository.purchaseChapters(
                    getSelectedChapters().map { it.chapter.chapterGuid },
                    clearData,
                    isNovel()
                )
            // Unknown failures show the localized unknown_error string; OtherFailure shows its own
            // message.
            result.onFailure { failure ->
                setLoading(false)
                val errorMsg = when (failure) {
                    PublisherActionFailure.Unknown -> UiHelper.getString(R.string.unknown_error)
                    is PublisherActionFailure.OtherFailure -> failure.message
                }
                handleErrorMessage(errorMsg)
            }.onSuccess {
                setLoading(false)
                // Posted without setting skipNextEditEvent, so if this instance is registered,
                // onEditChapterSuccess also posts a refresh for it.
                EventBus.post(ChapterTitle("", "", ""))
                // Success goes through handleErrorMessage to show the action label, which also
                // posts a refresh.
                handleErrorMessage(
                    ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus.CANCEL_TIMER_SETTING_PRICE.label
                )
            }
        }
    }

    /**
     * True when any selected chapter has a release time set; false when nothing is selected.
     */
    fun hasUnpublishedChapter(): Boolean {
        return getSelectedChapters().any { it.getHasReleaseTime().get() }
    }

    /**
     * With nothing selected, no event is sent. If any selected chapter forbids price edits,
     * emptyPriceEvent fires instead of the dialog. toInitialDataList may return null, and then
     * nothing is sent either.
     */
    fun openChapterPriceDialog() {
        val selectedChapters = getSelectedChapters()
        if (selectedChapters.isEmpty()) return
        if (selectedChapters.any { it.chapter.isCanEditChapterPrice.not() }) {
            emptyPriceEvent.postValue(ConsumableEvent(Unit))
        } else {
            val initialData = selectedChapters.toInitialDataList(isNovelMode)
            if (initialData != null) {
                priceDialogEvent.postValue(ConsumableEvent(initialData))
            }
        }
    }

    /**
     * Every failure path goes through here, so an error always pairs a message with a refresh
     * request; a null message becomes an empty string.
     */
    private fun handleErrorMessage(message: String?) {
        postMessage(message.orEmpty())
        postRefresh()
    }

    /**
     * Only the four chapter schedule types post a ChapterSchedule with the selected guids; any
     * other type, such as ArticleUnPublishSchedule, is ignored.
     */
    fun postSchedule(scheduleType: ScheduleType) {
        when (scheduleType) {
            ScheduleType.ChapterPriceReleaseSchedule,
            ScheduleType.ChapterRestrictedSchedule,
            ScheduleType.ChapterUnPublishSchedule,
            ScheduleType.ChapterReleaseSchedule -> {
                val chapters = getSelectedChapters().map { it.chapter.chapterGuid }
                scheduleEvent.postValue(ConsumableEvent(ChapterSchedule(chapters, scheduleType)))
            }
            else -> return
        }
    }

    /**
     * Only events whose callerIdentifier is ManageChapters are handled, which also makes the later
     * casts succeed. The chapter guids come from that identifier rather than the current
     * selection, and a missing chapterReleaseType defaults to ReleaseAtTheSameTime.
     */
    @Subscribe
    fun onConfirmTimer(event: ConfirmChapterSelectDateToPublish) {
        if (event.callerIdentifier as? ReleaseChapterDateSelectorInitialData.CallerIdentifier.ManageChapters == null) {
            return
        }
        when (event.scheduleType) {
            is ScheduleType.ChapterReleaseSchedule -> {
                // Release scheduling needs articleId and reports through a callback; with a null
                // articleId nothing happens.
                articleId?.let { articleId ->
                    articleRepository.scheduleChapterRelease(
                        articleId,
                        (event.callerIdentifier as ReleaseChapterDateSelectorInitialData.CallerIdentifier.ManageChapters).chapterGuidList,
                        event.time.time,
                        event.isShowReleaseDate,
                        event.chapterReleaseType ?: ChapterReleaseDateType.ReleaseAtTheSameTime,
                        isNovelMode,
                        object : ResultCallback<Void> {
                            override fun onSuccess(v: Void?) {
                                setLoading(false)
                                postEditChapterEvent()
                                postStatusMessage(
                                    ManagePricingAndStatusChaptersFragment.ManagePricingAndStatus.SETTING_TIMER_PUBLISH.label
                                )
                            }

                            override fun onFailure(
                                errorCode: Int,
                                message: String?,
                                throwable: Throwable?
                            ) {
                                setLoading(false)
                                handleErrorMessage(message.orEmpty())
                            }
                        }
                    )
                }
            }
            // Unpublish and restricted schedules run as coroutines and show a localized success
            // string rather than an enum label.
            ScheduleType.ChapterUnPublishSchedule -> {
                viewModelScope.launch {
                    val result = articleRepository.scheduleChapterBatch(
                        (event.callerIdentifier as ReleaseChapterDateSelectorInitialData.CallerIdentifier.ManageChapters).chapterGuidList,
                        event.time.time,
                        event.chapterReleaseType ?: ChapterReleaseDateType.ReleaseAtTheSameTime
                    )
                    setLoading(false)
                    if (result.isFailure) {
                        handleErrorMessage(CountFormatter.formatError(result.failure!!))
                    } else {
                        postEditChapterEvent()
                        postStatusMessage(UiHelper.getString(R.string.setting_auto_unpublish_successfully))
                    }
                }
            }
            ScheduleType.ChapterRestrictedSchedule -> {
                viewModelScope.launch {
                    val result = articleRepository.scheduleChapterReleaseDates(
                        (event.callerIdentifier as ReleaseChapterDateSelectorInitialData.CallerIdentifier.ManageChapters).chapterGuidList,
                        event.time.time,
                        event.chapterReleaseType ?: ChapterReleaseDateType.ReleaseAtTheSameTime
                    )
                    setLoading(false)
                    if (result.isFailure) {
                        handleErrorMessage(CountFormatter.formatError(result.failure!!))
                    } else {
                        postEditChapterEvent()
                        postStatusMessage(
                            UiHelper.getString(R.string.restricted_schedule_successfully)
                        )
                    }
                }
            }
            // These schedule types are ignored by this handler.
            ScheduleType.ChapterPriceReleaseSchedule,
            ScheduleType.ArticleUnPublishSchedule,
            null -> {
                Unit
            }
        }
    }

    /**
     * Refreshes on any ChapterTitle event except the one that follows postEditChapterEvent, which
     * only clears the flag. Example: after a delete succeeds, the flag is true and the echoed
     * event clears it without refreshing; a later edit event from elsewhere then refreshes.
     */
    @Subscribe
    fun onEditChapterSuccess(event: ChapterTitle) {
        if (skipNextEditEvent) {
            skipNextEditEvent = false
            return
        }
        postRefresh()
    }

    private fun createSettingManager(): ISettingManager {
        return ManagerLocator.getSettingManager()
    }

    private fun createArticleRepository(): IArticleManager {
        return ManagerLocator.getArticleManager()
    }

    // Override Listener
    override fun onRead(item: ArticleChapterItem) {
        listener.onRead(item)
    }

    /**
     * Toggles selection of the tapped chapter and enforces a limit of 20, with a highlighted item
     * treated as locked and ignored. Once 20 are selected, every unselected chapter whose
     * hasNewerDraftInLocal is false gets highlighted; below 20, the same chapters are
     * unhighlighted. Example: with 19 selected, tapping a 20th locks the rest, and deselecting one
     * brings the count back to 19 and unlocks them. Chapters whose hasNewerDraftInLocal is null or
     * true are never changed by this loop.
     */
    override fun onLike(item: ArticleChapterItem) {
        if (item.getHighlighted().getBooleanValue()) return
        item.toggleExpanded()
        when {
            countSelectedChapters() >= 20 -> {
                chapterItems.value?.forEach { entry ->
                    if (entry is ArticleChapterItem && entry.chapter.hasNewerDraftInLocal?.not() == true && entry.getExpanded().getBooleanValue()
                            .not()
                    ) {
                        entry.getHighlighted().set(true)
                    }
                }
            }
            countSelectedChapters() < 20 -> {
                chapterItems.value?.forEach { entry ->
                    if (entry is ArticleChapterItem && entry.chapter.hasNewerDraftInLocal?.not() == true && entry.getExpanded().getBooleanValue()
                            .not()
                    ) {
                        entry.getHighlighted().set(false)
                    }
                }
            }
        }
        setChapterCount(countSelectedChapters())
    }

    override fun onComment(item: ArticleChapterItem) {
        listener.onComment(item)
    }

    override fun onFavorite(item: ArticleChapterItem) {
        listener.onFavorite(item)
    }

    /**
     * Image taps toggle selection just as onLike does, rather than going to listener.
     */
    override fun onImageClick(anchor: View, item: ArticleChapterItem) {
        onLike(item)
    }

    override fun onMenuClick(viewItem: View, item: ArticleChapterItem) {
        listener.onMenuClick(viewItem, item)
    }

    /**
     * Tag taps also toggle selection through onLike.
     */
    override fun onTagClick(anchor: View, item: ArticleChapterItem) {
        onLike(item)
    }

    override fun onUnpublish(chapter: ArticleChapterItem) {
        listener.onUnpublish(chapter)
    }

    override fun onPublish(chapter: ArticleChapterItem) {
        listener.onPublish(chapter)
    }

    override fun onHide(chapter: ArticleChapterItem) {
        listener.onHide(chapter)
    }

    override fun onPreview(chapter: ArticleChapterItem) {
        listener.onPreview(chapter)
    }

    override fun onShare(chapter: ArticleChapterItem) {
        listener.onShare(chapter)
    }

    override fun onEdit(chapter: ArticleChapterItem) {
        listener.onEdit(chapter)
    }

    override fun onRename(chapter: ArticleChapterItem) {
        listener.onRename(chapter)
    }

    override fun onMove(chapter: ArticleChapterItem) {
        listener.onMove(chapter)
    }

    override fun onCopy(chapter: ArticleChapterItem) {
        listener.onCopy(chapter)
    }

    override fun onSchedule(chapter: ArticleChapterItem) {
        listener.onSchedule(chapter)
    }

    override fun onDelete(chapter: ArticleChapterItem) {
        listener.onDelete(chapter)
    }

    override fun onStatsClick(chapter: ArticleChapterItem) {
        listener.onStatsClick(chapter)
    }

    override fun onToggleLock(chapter: ArticleChapterItem, isLocked: Boolean) {
        listener.onToggleLock(chapter, isLocked)
    }

    override fun onRestore(chapter: ArticleChapterItem) {
        listener.onRestore(chapter)
    }

    /**
     * The view is held by listener, which receives every delegated chapter action.
     */
    fun attachView(view: ChapterActionListener) {
        listener.view = view
    }

    /**
     * Same as attachView.
     */
    fun bindView(view: ChapterActionListener) {
        attachView(view)
    }

    /**
     * Reads the same list as getSelectedChapters through its public LiveData; a missing list
     * counts as 0.
     */
    private fun countSelectedChapters(): Int {
        return chapterItemsLive.value?.count { it is ArticleChapterItem && it.getExpanded().getBooleanValue() }
            ?: 0
    }

    /**
     * Passed to purchaseChapters as the novel flag when clearing prices.
     */
    fun isNovel(): Boolean {
        return isNovelMode
    }
}
