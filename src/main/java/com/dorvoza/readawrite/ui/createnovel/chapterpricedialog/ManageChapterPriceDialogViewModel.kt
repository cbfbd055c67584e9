/*
 * Backs a dialog that sets the coin price of one or more chapters, an optional scheduled price
 * with start and end times, and an optional flexible-pricing message. User edits come in through
 * the change and toggle methods, which replace LiveData values with copies so observers refresh.
 * Date picking goes out as releaseDateSelectorEvent and comes back as a
 * ConfirmChapterSelectDateToPublish event on the shared EventBus, which is registered in init and
 * unregistered in onCleared. On save, either a zeroed ChapterPrice (when isRemovingPrice is set)
 * or one built by buildChapterPrice is sent to articleManager.purchaseChapters, and the outcome
 * becomes close, message or error-dialog events.
 */
package com.dorvoza.readawrite.ui.createnovel.chapterpricedialog

import android.content.Context
import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.binding.adapters.ResourceUtils
import app.article.ChapterTitle
import app.callback3.Result
import app.callback3.failure
import app.callback3.success
import app.chatnovel.event.ConfirmChapterSelectDateToPublish
import org.greenrobot.eventbus.Subscribe
import app.schedule.getNextHourDate
import app.ui.util.ContextUtils
import app.ui.util.EventBus
import app.utils.ButtonConfig
import app.utils.SingleLiveEvent
import app.utils.TextUtil
import app.utils.UiHelper
import app.utils.UiHelper.getString
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.IArticleManager
import com.dorvoza.readawrite.business.articles.PublisherActionFailure
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import com.dorvoza.readawrite.business.articles.model.ChapterPrice
import com.dorvoza.readawrite.business.articles.model.FlexiblePricing
import com.dorvoza.readawrite.business.articles.model.SchedulePrice
import com.dorvoza.readawrite.business.articles.model.SchedulePriceEndTime
import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.model.FlexiblePricingSetting
import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.model.SchedulePriceSetting
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ScheduleType
import com.dorvoza.readawrite.ui.createnovel.dateselector.ReleaseChapterDateSelectorInitialData
import kotlinx.coroutines.launch

/**
 * initialData stays fixed for the life of the view model and is the baseline for isUnchanged,
 * scheduleLocked and for deciding whether clearing a schedule needs confirmation.
 */
class ManageChapterPriceDialogViewModel(
    private val initialData: ManageChapterPriceDialog.InitialData,
    private val articleManager: IArticleManager
) : ViewModel() {

    private val isEditable: Boolean = true

    /**
     * The chapter name is appended straight after the resource string, with no separator added.
     */
    val title = getString(R.string.mcpd_title) + initialData.chapterName

    /**
     * Kept private; the view sees it only through chapterPriceText and sharedPriceText, and writes
     * it through onChapterPriceChanged.
     */
    private val chapterPrice = MutableLiveData<Int>(initialData.price)

    val schedulePriceSetting = MutableLiveData(initialData.schedulePriceSetting)

    val flexiblePricingSetting = MutableLiveData(initialData.flexiblePricingSetting)

    val maxLength = ResourceUtils.getInteger(R.integer.max_length_promotion_text)

    /**
     * Set by onPriceSaveRequested and reset by clearRemovingPrice; while true, onSaveClicked
     * ignores every input field and saves a zero price.
     */
    val isRemovingPrice = MutableLiveData(false) // So we know that user wants to remove this price or not.

    /**
     * Starts from the initial schedule; toggleSchedulePrice, enableSchedulePrice and
     * dismissConfirmDialog keep it in step afterwards.
     */
    val schedulePriceEnabled = MutableLiveData(schedulePriceSetting.value != null)

    val endDateEnabled =
        MutableLiveData(initialData.schedulePriceSetting?.endDate is SchedulePriceSetting.EndDate.HasEndDate)

    val chapterPriceText = chapterPrice.map { chapterPrice ->
        return@map "$chapterPrice"
    }

    /**
     * Runs the typed price through Int.sharedPriceText, so it updates on every price edit.
     */
    val sharedPriceText = chapterPrice.map { chapterPrice ->
        return@map chapterPrice.sharedPriceText
    }

    /**
     * Empty when no schedule is set.
     */
    val schedulePriceText = schedulePriceSetting.map { schedulePriceSetting ->
        return@map schedulePriceSetting?.schedulePrice?.sharedPriceText ?: ""
    }

    /**
     * Computed once from the initial schedule, so a schedule already running when the dialog
     * opened blocks toggleSchedulePrice for the dialog's whole life.
     */
    val scheduleLocked = initialData.schedulePriceSetting?.isCurrentlyActive() ?: false

    val releaseDateSelectorEvent = SingleLiveEvent<ReleaseChapterDateSelectorInitialData>()

    val closeEvent = SingleLiveEvent<Unit>()

    val messageEvent = SingleLiveEvent<String>()

    val confirmDialogEvent = SingleLiveEvent<ConfirmDialogState>()

    val errorDialogEvent = SingleLiveEvent<ButtonConfig>()

    val successEvent = SingleLiveEvent<Unit>()

    /**
     * Needed so onConfirmChapterSelectDateToPublish receives date selector results; onCleared
     * undoes it so the bus stops holding this instance.
     */
    init {
        EventBus.register(this)
    }

    override fun onCleared() {
        EventBus.unregister(this)
        super.onCleared()
    }

    fun openRevenueSharingPage(context: Context) {
        ContextUtils.openUrl(
            context,
            "https://www.novelsite.example/?action=revenue_sharing"
        )
    }

    fun requestClose() {
        closeEvent.value = Unit
    }

    /**
     * Example: a schedule existed at open and is still set, so the removal flag is raised and
     * toggleSchedulePrice runs; unless locked or already confirmed, that posts a confirm dialog
     * instead of clearing. With no schedule set, only the flag is raised.
     */
    fun onPriceSaveRequested() {

        if (schedulePriceSetting.value != null) {
            val isCurrentSchedulePriceExists = initialData.schedulePriceSetting != null
            if (isCurrentSchedulePriceExists) {
                isRemovingPrice.value = true
            }

            toggleSchedulePrice()
        } else {
            isRemovingPrice.value = true
        }
    }

    fun toggleSchedulePrice() {

        // Ignore if the scheduled price is already active.
        if (scheduleLocked) return

        // Flips the schedule: none becomes a default SchedulePriceSetting, an existing one becomes
        // null.
        val newSchedulePriceSetting: SchedulePriceSetting? = if (schedulePriceSetting.value == null) SchedulePriceSetting() else null

        // Clearing a schedule that existed at open asks first; after dismissConfirmDialog marks
        // the held state dismissed, later clears go straight through.
        if (newSchedulePriceSetting == null && initialData.schedulePriceSetting != null && confirmDialogEvent.value?.dismissed != true) {
            confirmDialogEvent.value = ConfirmDialogState()
        } else {
            schedulePriceSetting.value = newSchedulePriceSetting
            schedulePriceEnabled.value = schedulePriceSetting.value != null
            // Checks the value just written, so only a clear reaches the end-date reset.
            if (schedulePriceSetting.value == null) {
                // Price removed, so the end date should be disabled.
                endDateEnabled.value = false
            }
        }
    }

    fun enableSchedulePrice() {
        schedulePriceEnabled.value = true
    }

    /**
     * Preselects the end date when one exists, else the next quarter hour; the earliest allowed
     * time is one hour past the next quarter hour.
     */
    fun selectStartDate() {
        val schedulePriceSetting = schedulePriceSetting.value
        val endDate = schedulePriceSetting?.endDate
        openDateSelector(
            (endDate as? SchedulePriceSetting.EndDate.HasEndDate)?.timeMillis
                ?: ReleaseChapterDateSelectorInitialData.nextQuarterHourMillis(),
            editingDate = false, isStartDate = true, isEndDate = false,
            ReleaseChapterDateSelectorInitialData.nextQuarterHourMillis() + DateUtils.HOUR_IN_MILLIS
        )
    }

    fun selectEndDate() {
        val schedulePriceSetting = schedulePriceSetting.value
        val endDate = schedulePriceSetting?.endDate
        openDateSelector(
            (endDate as? SchedulePriceSetting.EndDate.HasEndDate)?.timeMillis
                ?: ReleaseChapterDateSelectorInitialData.nextQuarterHourMillis(),
            editingDate = false, isStartDate = false, isEndDate = true,
            ReleaseChapterDateSelectorInitialData.nextQuarterHourMillis() + DateUtils.HOUR_IN_MILLIS
        )
    }


    /**
     * Preselects the start date in both time selectors; isStartDate true makes the selector report
     * back a start date through isScheduleStartDate.
     */
    fun selectStartTime() {
        val schedulePriceSetting = schedulePriceSetting.value
        val selectedTime = schedulePriceSetting?.startDate ?: ReleaseChapterDateSelectorInitialData.nextQuarterHourMillis()

        openDateSelector(
            selectedTime, editingDate = true,
            isStartDate = true, isEndDate = false,
            ReleaseChapterDateSelectorInitialData.nextQuarterHourMillis()
        )
    }

    fun selectEndTime() {
        val schedulePriceSetting = schedulePriceSetting.value
        val selectedTime = schedulePriceSetting?.startDate ?: ReleaseChapterDateSelectorInitialData.nextQuarterHourMillis()
        openDateSelector(
            selectedTime, editingDate = true,
            isStartDate = false, isEndDate = true,
            ReleaseChapterDateSelectorInitialData.nextQuarterHourMillis()
        )
    }

    /**
     * Text that is not a whole number becomes 0, e.g. "" or "12a" both give 0; writing only on a
     * change spares observers repeat notifications.
     */
    fun onChapterPriceChanged(text: String) {
        val price = text.toIntOrNull() ?: 0
        if (chapterPrice.value == null || chapterPrice.value != price) {
            chapterPrice.value = price
        }

    }

    fun onFlexiblePricingDescriptionChanged(text: String) {
        if (flexiblePricingSetting.value?.flexiblePricingDescription == text) {
            return
        }

        // A copy is posted, so observers of flexiblePricingSetting are notified and the initial
        // object stays as it was.
        flexiblePricingSetting.value = flexiblePricingSetting.value?.copy(flexiblePricingDescription = text)
    }

    /**
     * Ignored while no schedule is set, because the edit is applied to a copy of the current
     * setting.
     */
    fun onSchedulePriceChanged(text: String) {
        val price = text.toIntOrNull() ?: 0
        schedulePriceSetting.value?.let { setting ->
            if (setting.schedulePrice == price) {
                return
            }

            schedulePriceSetting.value = setting.copy(schedulePrice = price)
        }
    }

    /**
     * Turning the end date on sets it to getNextHourDate(nextDay = true); turning it off stores
     * NotHasEndDate. The flag flips even when no schedule is set.
     */
    fun toggleEndDate() {
        // A null flag counts as off, so the first toggle turns it on.
        endDateEnabled.value = !(endDateEnabled.value ?: false)

        schedulePriceSetting.value?.let { schedulePriceSetting ->
            schedulePriceSetting.copy(
                endDate =
                if (endDateEnabled.value == true) {
                    SchedulePriceSetting.EndDate.HasEndDate(
                        getNextHourDate(nextDay = true).time
                    )
                } else {
                    SchedulePriceSetting.EndDate.NotHasEndDate
                }
            ).let { newSchedulePriceSetting ->
                this.schedulePriceSetting.value = newSchedulePriceSetting
            }
        }
    }

    fun toggleFlexiblePricing() {
        // Turning it off drops the description; turning it back on starts from a default
        // FlexiblePricingSetting.
        flexiblePricingSetting.value = if (flexiblePricingSetting.value == null) FlexiblePricingSetting() else null
    }

    fun clearRemovingPrice() {
        isRemovingPrice.value = false
    }

    fun onSaveClicked() {
        if (isRemovingPrice.value == true) {
            // Remove all prices. Not using the same method with buildChapterPrice because that method will use current user input setting value.
            saveChapterPrice(
                ChapterPrice(
                    coin = 0,
                    flexiblePricing = FlexiblePricing.Disabled,
                    schedulePrice = SchedulePrice.Disabled
                )
            )
        } else {
            // When validation fails nothing is sent; the error reaches the view through the flags
            // written into schedulePriceSetting.
            buildChapterPrice().successOrNull()?.let(::saveChapterPrice)
        }
    }

    fun dismissConfirmDialog() {
        // Mutates the instance held by confirmDialogEvent, which toggleSchedulePrice reads on its
        // next call.
        confirmDialogEvent.value?.dismissed = true
        schedulePriceEnabled.value = false
        schedulePriceSetting.value = null
    }

    // True when none of the price settings differ from the initial ones.
    fun isUnchanged(): Boolean {
        // After the price field is emptied the price is 0, so an initial price of 0 still counts
        // as unchanged.
        return initialData.price == chapterPrice.value &&
            initialData.flexiblePricingSetting == flexiblePricingSetting.value &&
            initialData.schedulePriceSetting == schedulePriceSetting.value
    }

    private fun saveChapterPrice(chapterPrice: ChapterPrice) {
        // Runs in viewModelScope, so the request is cancelled if the view model is cleared first.
        viewModelScope.launch {
            articleManager.purchaseChapters(initialData.chapterGuids, chapterPrice, initialData.isReadOnly)
                .onFailure(::handlePurchaseFailure)
                .onSuccess(::handlePurchaseSuccess)
        }
    }

    private fun handlePurchaseFailure(error: PublisherActionFailure) {
        // Unknown raises successEvent, while OtherFailure opens an error dialog showing the
        // failure's own message with an OK button.
        when (error) {
            PublisherActionFailure.Unknown -> successEvent.value = Unit
            is PublisherActionFailure.OtherFailure -> errorDialogEvent.value =
                ButtonConfig(
                    UiHelper.getString(R.string.general_error),
                    error.message,
                    UiHelper.getString(R.string.general_text_ok)
                )
        }
    }

    private fun handlePurchaseSuccess(data: Unit) {
        // Posts a ChapterTitle event on the bus before the confirmation message and close.
        EventBus.post(ChapterTitle("","",""))
        messageEvent.value = getString(R.string.chapter_get_price_updated)
        closeEvent.value = Unit
    }

    private fun openDateSelector(
        selectedTime: Long,
        editingDate: Boolean,
        isStartDate: Boolean,
        isEndDate: Boolean,
        minTime: Long
    ) {
        // The ManageChapterPriceDialog caller identifier lets the subscriber drop results meant
        // for other screens and carries back whether the pick was a start or an end.
        val initialData = ReleaseChapterDateSelectorInitialData(
            ReleaseChapterDateSelectorInitialData.CallerIdentifier.ManageChapterPriceDialog(
                isScheduleStartDate = isStartDate
            ),
            selectedTime,
            minTime,
            true,
            isStartDate,
            isEndDate,
            false,
            ScheduleType.ChapterPriceReleaseSchedule
        )
        releaseDateSelectorEvent.value = initialData
    }

    /**
     * The `!!` throws if getString returns null.
     */
    private val Int.sharedPriceText: String
        get() = getString(
            R.string.mcpd_shared_price,
            TextUtil.formatDecimal(ArticleChapter.calculatePublisherSharedPrice(this))
        )!!

    private fun buildFlexiblePricing(): FlexiblePricing {
        return flexiblePricingSetting.value?.let {
            FlexiblePricing.Enabled(message = it.flexiblePricingDescription)
        } ?: FlexiblePricing.Disabled
    }

    private fun getChapterPriceValue(): Int {
        return chapterPrice.value ?: 0
    }

    /**
     * Checks in order: no schedule gives Disabled; a missing start fails with an empty message; an
     * end before the start fails; a schedule price equal to the chapter price fails as a
     * duplicate; anything else is Enabled. Example: chapter price 10, start set, no end: schedule
     * price 8 gives Enabled(8, start, NoEndTime), schedule price 10 gives the duplicate error. An
     * end equal to the start passes, since the test is strict.
     */
    private fun buildSchedulePrice(): Result<ValidationResult, SchedulePrice> {
        return schedulePriceSetting.value?.let { settingValue ->

            val startDate = settingValue.startDate
            val endDate = settingValue.endDate

            val schedulePrice = settingValue.schedulePrice
            val endTime = when (endDate) {
                SchedulePriceSetting.EndDate.NotHasEndDate -> SchedulePriceEndTime.NoEndTime
                is SchedulePriceSetting.EndDate.HasEndDate -> SchedulePriceEndTime.HasEndTime(endDate.timeMillis)
            }

            when {
                startDate == null ->
                    failure(
                        ValidationResult(
                            errorMessage = "",
                            startMissing = true,
                            endBeforeStart = false
                        )
                    )

                endTime is SchedulePriceEndTime.HasEndTime && endTime.endTime < startDate ->
                    failure(
                        ValidationResult(
                            errorMessage = getString(R.string.mcpd_date_error_end_before_start),
                            startMissing = false,
                            endBeforeStart = true
                        )
                    )

                chapterPrice.value == null || chapterPrice.value != schedulePrice ->
                    success(SchedulePrice.Enabled(schedulePrice, startDate, endTime))

                else ->
                    failure(
                        ValidationResult(
                            errorMessage = getString(R.string.mcpd_price_discount_and_special_duplicate_error),
                            startMissing = false,
                            endBeforeStart = false
                        )
                    )
            }

        } ?: success(SchedulePrice.Disabled)
    }

    /**
     * Both flags are inverted into startDateValid and endDateValid when buildChapterPrice writes
     * them back.
     */
    private class ValidationResult(
        val errorMessage: String,
        val startMissing: Boolean,
        val endBeforeStart: Boolean
    )

    /**
     * Returns a bare Unit failure; the details go into schedulePriceSetting so the view can mark
     * the bad field and show errorMessage.
     */
    fun buildChapterPrice(): Result<Unit, ChapterPrice> {
        val chapterPrice = getChapterPriceValue()
        val flexiblePricing = buildFlexiblePricing()

        val schedulePrice = buildSchedulePrice()

        if (schedulePrice.isFailure) {

            schedulePrice.failure?.let { errorData ->
                schedulePriceSetting.value?.let { settingValue ->
                    settingValue.copy(
                        startDateValid = !errorData.startMissing,
                        endDateValid = !errorData.endBeforeStart,
                        errorMessage = errorData.errorMessage
                    ).let { newValue ->
                        this.schedulePriceSetting.value = newValue
                    }
                }
            }

            return failure(Unit)
        }

        /**
         * A null here gives failure(Unit), so a ChapterPrice is built only from a successful
         * schedule.
         */
        return schedulePrice.successOrNull()?.let { scheduledPriceData ->
            success(ChapterPrice(chapterPrice, flexiblePricing, scheduledPriceData))
        } ?: failure(Unit)
    }

    /**
     * dismissed is a var so the same instance held by confirmDialogEvent can be marked in place.
     */
    class ConfirmDialogState(var dismissed: Boolean = false)

    @Subscribe
    fun onConfirmChapterSelectDateToPublish(event: ConfirmChapterSelectDateToPublish) {
        val callerIdentifier = event.callerIdentifier
        /**
         * Only results requested by this dialog are handled.
         */
        if (callerIdentifier !is ReleaseChapterDateSelectorInitialData.CallerIdentifier.ManageChapterPriceDialog) {
            return
        }

        val isScheduleStartDate = callerIdentifier.isScheduleStartDate

        /**
         * Dropped when the schedule was cleared while the selector was open; a start result sets
         * startDate, any other result becomes a HasEndDate end.
         */
        schedulePriceSetting.value?.let { schedulePriceSetting ->
            if (isScheduleStartDate) {
                schedulePriceSetting.copy(startDate = event.time.timeInMillis)
            } else {
                schedulePriceSetting.copy(endDate = SchedulePriceSetting.EndDate.HasEndDate(event.time.timeInMillis))
            }.let { newPriceSetting ->
                this.schedulePriceSetting.value = newPriceSetting
            }
        }
    }

    /**
     * Always true, since isEditable is a constant.
     */
    fun getEditable(): Boolean {
        return isEditable
    }
}
