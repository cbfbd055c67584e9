/*
 * Holds the state of a chapter publish screen: it loads the chapter's release info, keeps the
 * chosen release date and its shown date and time text, seeds a price dialog view model, and on
 * publish posts the optional schedule and price change. It registers on the event bus when built
 * and unregisters in onCleared, taking date picks from the release-date selector. Every lateinit
 * property must be assigned before refresh, publishChapter or the open-dialog calls run, or
 * reading it throws.
 */
package app.briderix

import org.greenrobot.eventbus.Subscribe
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chatnovel.event.ConfirmChapterSelectDateToPublish
import app.model3.TapToRetryItem
import app.ui.util.EventBus
import app.ui.util.setBooleanValue
import app.utils.ArticleListHelper
import app.utils.CountFormatter
import app.utils.DateFormatter
import app.utils.SingleLiveEvent
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.articles.model.ChapterPrice
import com.dorvoza.readawrite.business.articles.model.FlexiblePricing
import com.dorvoza.readawrite.business.articles.model.SchedulePrice
import com.dorvoza.readawrite.business.articles.model.SchedulePriceEndTime
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.ChapterReleaseScheduleModel
import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.ManageChapterPriceDialog
import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.ManageChapterPriceDialogViewModel
import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.model.FlexiblePricingSetting
import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.model.SchedulePriceSetting
import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelActivityInitialData
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ScheduleType
import com.dorvoza.readawrite.ui.createnovel.dateselector.ReleaseChapterDateSelectorInitialData
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PublishChapterViewModel(
) : ViewModel() {

    /**
     * Supplies the chapter guid, the collaboration flag and the article-published state used in
     * loading and publishing.
     */
    private lateinit var initialData: CreateNovelActivityInitialData.CreateNovelWebViewInitialData

    /**
     * Holds the radio button id of a PublishType, chosen from the loaded release date.
     */
    lateinit var publishTypeId: ObservableField<Int>
        private set
    /**
     * Read by publishChapter to decide whether the chosen date becomes a schedule.
     */
    lateinit var publishType: ObservableField<PublishType>
        private set

    /**
     * Null until a ChapterAvailable load; while null, publishChapter sends no price change.
     */
    lateinit var chapterPriceDialogState: MutableLiveData<ManageChapterPriceDialogViewModel>
        private set

    /**
     * Assigned only when the load returns ChapterAvailable; publishChapter reads it, so publishing
     * before such a load throws.
     */
    lateinit var chapter: ArticleChapter

    var chapterIndex: Int = 0
        private set
    var isConfirmed = false
        private set

    /**
     * Null means no chosen date; the shown text then falls back to the next hour.
     */
    private var selectedDate: Date? = null
    lateinit var releaseDateTimeState: ObservableField<SchedulePublishContent>
        private set

    private lateinit var coroutineScope: CoroutineScope

    private lateinit var articleManager: IArticleManager

    /**
     * When true, both open-dialog calls return without posting anything.
     */
    private var isDialogOpen = false

    /**
     * dateSelectorEvent carries the selector setup, while dateSelectorRequest only signals that a
     * selection was asked for.
     */
    private lateinit var dateSelectorEvent: SingleLiveEvent<ReleaseChapterDateSelectorInitialData>
    private lateinit var dateSelectorRequest: SingleLiveEvent<Unit>

    private lateinit var publishEvent: SingleLiveEvent<PublishChapterDataInfo>

    lateinit var chapterPriceViewModel: TapToRetryItem
        private set
    lateinit var loading: ObservableBoolean
        private set

    /**
     * Registration here pairs with the unregister in onCleared.
     */
    init {
        EventBus.register(this)
    }


    /**
     * Sets loading before the fetch. The success path clears it for both results; a
     * ScheduledRelease result leaves the chapter unassigned.
     */
    private fun loadChapterInfo() {
        // Runs on coroutineScope; a failed result shows the formatted error on the retry item and
        // enables it.
        coroutineScope.launch {
            loading.set(true)
            val result = articleManager.getChapterRelease(
                initialData.chapterGuid,
                true,
                bypassValidateProfile = initialData.isCollaboration
            )
            result.onSuccess { state ->
                when (state) {
                    is IArticleManager.ReleaseState.ChapterAvailable -> {
                        chapter = state.chapter
                        // A null release date leaves selectedDate null, which picks IMMEDIATELY on
                        // the next line.
                        updateSelectedDate(chapter.releaseDate)
                        publishTypeId.set(if (selectedDate != null) PublishType.SCHEDULE.resId else PublishType.IMMEDIATELY.resId)
                        val flexiblePricingModel = chapter.flexiblePricingModel
                        val schedulePriceModel = chapter.schedulePriceModel
                        // The dialog is seeded with the chapter's current price state so that
                        // isUnchanged can later compare edits against it.
                        val data = ManageChapterPriceDialog.InitialData(
                            chapterName = chapter.chapterTitle,
                            chapterGuids = listOf(chapter.chapterGuid),
                            price = chapter.bahtPrice.roundToInt(),
                            flexiblePricingSetting = when (flexiblePricingModel) {
                                // The baht price above is rounded with roundToInt, so 49.5 becomes
                                // 50; disabled pricing maps to a null setting, and an enabled
                                // schedule price with NoEndTime becomes NotHasEndDate.
                                FlexiblePricing.Disabled -> null
                                is FlexiblePricing.Enabled -> FlexiblePricingSetting(
                                    flexiblePricingDescription = flexiblePricingModel.message
                                )
                            },
                            schedulePriceSetting = when (schedulePriceModel) {
                                SchedulePrice.Disabled -> null
                                is SchedulePrice.Enabled -> SchedulePriceSetting(
                                    startDate = schedulePriceModel.startTime,
                                    endDate = when (schedulePriceModel.endTime) {
                                        SchedulePriceEndTime.NoEndTime -> SchedulePriceSetting.EndDate.NotHasEndDate
                                        is SchedulePriceEndTime.HasEndTime -> SchedulePriceSetting.EndDate.HasEndDate(
                                            timeMillis = schedulePriceModel.endTime.endTime
                                        )
                                    },
                                    schedulePrice = schedulePriceModel.coin
                                )
                            },
                            isReadOnly = initialData.isCollaboration
                        )

                        // LiveData.setValue must run on the main thread, so coroutineScope has to
                        // resume there.
                        chapterPriceDialogState.setValue(ManageChapterPriceDialogViewModel(data, articleManager))

                        loading.setBooleanValue(false)
                    }
                    is IArticleManager.ReleaseState.ScheduledRelease -> {
                        loading.setBooleanValue(false)
                    }
                }
            }.onFailure { error ->
                loading.setBooleanValue(false)
                // refresh clears this message and disables the item before reloading.
                chapterPriceViewModel.message.set(CountFormatter.formatError(error))
                chapterPriceViewModel.enabled.set(true)
            }
        }
    }

    private fun buildReleaseDateTimeState(): SchedulePublishContent {
        // Without a chosen date, both the date and the time are built from the next whole hour.
        val date = selectedDate?.let { DateFormatter.formatFullDate(it) }
            ?: DateFormatter.formatFullDate(Date(ReleaseChapterDateSelectorInitialData.nextHourMillis()))
        val time = selectedDate?.let { formatTime(it) }
            ?: formatTime(Date(ReleaseChapterDateSelectorInitialData.nextHourMillis()))
        return SchedulePublishContent(date, time)
    }

    // Rounds up to the next full minute when the seconds are not zero.
    private fun formatTime(date: Date): String {
        val calendar = Calendar.getInstance().apply {
            time = date
            // For example 10:15:30 becomes 10:16, while 10:15:00 stays 10:15.
            if (get(Calendar.SECOND) != 0) {
                add(Calendar.MINUTE, 1)
            }
            set(Calendar.SECOND, 0)
        }
        return DateFormatter.formatTimeAmPm(calendar.time)
    }

    private fun updateSelectedDate(date: Date?) {
        selectedDate = date
        // The shown text is rebuilt on every change, so it never lags behind selectedDate.
        releaseDateTimeState.set(buildReleaseDateTimeState())
    }

    override fun onCleared() {
        EventBus.unregister(this)

        super.onCleared()
    }

    fun refresh() {
        chapterPriceViewModel.enabled.set(false)
        chapterPriceViewModel.message.set("")

        loadChapterInfo()
    }

    fun requestDateTimeSelection() {
        // postValue may be called from any thread.
        dateSelectorRequest.postValue(Unit)
    }

    fun publishChapter() {
        val currentPublishType = publishType.get()
        // A schedule is sent only when a date is chosen and the type is SCHEDULE; with IMMEDIATELY
        // and a date, it is null.
        val scheduledPublishState = selectedDate?.let { selectedDate ->
            if (currentPublishType == PublishType.SCHEDULE) {
                ChapterReleaseScheduleModel(
                    chapter_guid = initialData.chapterGuid,
                    release_datetime = selectedDate,
                    is_show_release_time = ArticleListHelper.toFlag(false)
                )
            } else
                null
        }

        // A null dialog value makes the comparison null, not false, so no price change is sent;
        // the same holds when nothing changed. Removing the price sends zero coins with both
        // options disabled, and a failed build returns without posting.
        val chapterPrice = if (chapterPriceDialogState.value?.isUnchanged() == false) {
            if (chapterPriceDialogState.value?.isRemovingPrice?.value == true) {
                ChapterPrice(coin = 0, FlexiblePricing.Disabled, SchedulePrice.Disabled)
            } else {
                chapterPriceDialogState.value?.buildChapterPrice()?.successOrNull() ?: return
            }
        } else {
            null
        }

        // Reads chapter, so a ChapterAvailable load must have completed first.
        publishEvent.postValue(PublishChapterDataInfo(scheduledPublishState, chapterPrice, initialData.isArticlePublished, chapter))
    }

    fun openPublishFictionScheduleDialog() {
        if (isDialogOpen) {
            return
        }
        // Differs from the immediate variant only in which of option2 and option3 is set; it
        // starts at the chosen date or the next hour.
        dateSelectorEvent.postValue(
            ReleaseChapterDateSelectorInitialData(
                callerIdentifier = ReleaseChapterDateSelectorInitialData.CallerIdentifier.PublishFictionDialog(
                    chapterGuid = initialData.chapterGuid
                ),
                startTimeMillis = selectedDate?.time ?: ReleaseChapterDateSelectorInitialData.nextHourMillis(),
                endTimeMillis = ReleaseChapterDateSelectorInitialData.nextQuarterHourMillis(),
                option2 = true,
                option3 = false,
                option4 = false,
                scheduleType = ScheduleType.ChapterReleaseSchedule
            )
        )
    }

    fun openPublishFictionImmediateDialog() {
        if (isDialogOpen) {
            return
        }
        // Same setup as the schedule variant, but with option3 set instead of option2.
        dateSelectorEvent.postValue(
            ReleaseChapterDateSelectorInitialData(
                callerIdentifier = ReleaseChapterDateSelectorInitialData.CallerIdentifier.PublishFictionDialog(
                    chapterGuid = initialData.chapterGuid
                ),
                startTimeMillis = selectedDate?.time ?: ReleaseChapterDateSelectorInitialData.nextHourMillis(),
                endTimeMillis = ReleaseChapterDateSelectorInitialData.nextQuarterHourMillis(),
                option2 = false,
                option3 = true,
                option4 = false,
                scheduleType = ScheduleType.ChapterReleaseSchedule
            )
        )
    }

    @Subscribe
    fun onConfirmChapterSelectDateTimer(event: ConfirmChapterSelectDateToPublish) {
        // Only PublishFictionDialog callers are handled here; PublishChatDialog ones go to the
        // presenter.
        when (event.callerIdentifier) {
            is ReleaseChapterDateSelectorInitialData.CallerIdentifier.PublishFictionDialog -> {
                // The picked date replaces selectedDate and refreshes the shown text;
                // publishTypeId is left unchanged.
                updateSelectedDate(event.time.time)
            }
            else -> {
            }
        }
    }
}
