/*
 * Shows a bottom sheet where a chapter's release day and time are picked, using a CalendarView for
 * the day and a 24-hour TimePicker for the time. Arguments are read lazily into a presenter that
 * owns the chosen Calendar. The fragment forwards every day and time change to that presenter, and
 * the presenter drives the fragment back through the ReleaseScheduleCallback methods. bindView
 * must store the binding before handing the fragment to the presenter, because the presenter
 * immediately calls onDateRangeSet, onTimeSet and onTimeZoneSelected, and all three reach the
 * views through that binding. Picker flags such as all-day, enabled and selected live in a
 * separate SchedulePanelViewModel bound as timeState.
 */
package com.dorvoza.readawrite.ui.createnovel.dateselector

import android.os.Bundle
import android.widget.TimePicker
import androidx.lifecycle.lifecycleScope
import app.binding.CalendarTimeBinding
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ChapterReleaseDateType
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import java.util.Calendar
import app.createnovel.schedule.ReleaseScheduleCallback
import app.createnovel.schedule.SchedulePanelViewModel
import app.createnovel.schedule.hourCompat
import app.createnovel.schedule.minuteCompat
import app.createnovel.schedule.resetMinutes
import app.createnovel.schedule.setHourCompat
import app.createnovel.schedule.setMinuteCompat
import app.createnovel.schedule.setMinuteStep
import app.utils.ButtonConfig
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.UiHelper
import app.utils.CalendarUtils.calendarFromMillis
import app.utils.showDialogForFragmentWithCallback
import kotlinx.coroutines.launch

class ReleaseChapterDateSelectorFragment : BaseBindingBottomSheet<CalendarTimeBinding>(), ReleaseScheduleCallback {
    /**
     * Null until bindView runs; every callback reaches the views through safe calls, so a call
     * made before binding does nothing.
     */
    private var binding: CalendarTimeBinding? = null
    override val dimAmount = 0.3f
    private val layoutId = R.layout.fragment_release_chapter_date_selector

    /**
     * Read once on first access; requireArguments throws if the fragment was created without
     * arguments, as newInstance supplies them.
     */
    private val initialDataLazy by lazy {
        readInitialDataArgument()
    }

    private val releaseTypeLazy by lazy {
        readReleaseTypeArgument()
    }

    private fun getReleaseType(): ChapterReleaseDateType? =
        releaseTypeLazy

    /**
     * May be null, since newInstance stores a null type unless one is given.
     */
    private fun readReleaseTypeArgument(): ChapterReleaseDateType? =
        requireArguments().getParcelable(ARG_RELEASE_TYPE)

    private fun getInitialData() =
        initialDataLazy

    /**
     * The !! makes a missing initial-data entry fail with a NullPointerException here instead of
     * producing a presenter.
     */
    private fun readInitialDataArgument() =
        requireArguments().getParcelable<ReleaseChapterDateSelectorInitialData>(ARG_INITIAL_DATA_BUNDLE)!!

    private val presenterLazy by lazy {
        createPresenter()
    }

    private fun getPresenter() =
        presenterLazy

    /**
     * startTimeMillis seeds the Calendar the presenter edits and shows. endTimeMillis becomes
     * selectedDate, which the presenter uses as the calendar's minimum day when it is not null.
     */
    private fun createPresenter(): ReleaseChapterDateSelectorPresenter {
        val initialData = getInitialData()
        val currentTime = calendarFromMillis(initialData.startTimeMillis)

        return ReleaseChapterDateSelectorPresenter(
            currentTime = currentTime,
            selectedDate = initialData.endTimeMillis,
            callerIdentifier = initialData.callerIdentifier,
            releaseType = getReleaseType(),
            scheduleType = initialData.scheduleType
        )
    }

    /**
     * Created directly with the fragment rather than through a ViewModel provider, so its state
     * lasts only as long as this fragment instance.
     */
    private val pickerState = SchedulePanelViewModel()

    // With a 15-minute step the picker's minute value is an index of steps; otherwise plain minutes.
    private fun getPickerMinutes(picker: TimePicker) =
        if (getInitialData().option1) picker.minuteCompat else picker.minuteCompat * 15

    /**
     * Inverse of getPickerMinutes; with a 15-minute step integer division drops any remainder, so
     * 37 minutes shows as step 2 and reads back as 30.
     */
    private fun setPickerMinutes(picker: TimePicker, minutes: Int) {
        picker.setMinuteCompat(if (getInitialData().option1) minutes else minutes / 15)
    }

    private fun setupTimePicker() {
        // Copies the option flags into the observable fields bound to the layout; option1
        // separately decides the minute mode below.
        pickerState.allDay.set(getInitialData().option2)
        pickerState.enabled.set(getInitialData().option4)
        pickerState.selected.set(getInitialData().option3)

        val picker = binding?.timePicker ?: return
        // Without a 15-minute step the picker's minute value is not a step index, so
        // getPickerMinutes reads it as plain minutes.
        if (getInitialData().option1) {
            picker.resetMinutes()
        } else {
            picker.setMinuteStep(15)
        }
        picker.setIs24HourView(true)
        // Each wheel change writes hour and minutes back into the presenter's Calendar, turning a
        // step index into minutes when the 15-minute step is active.
        picker.setOnTimeChangedListener { _, _, _ ->
            getPresenter().setTime(picker.hourCompat, getPickerMinutes(picker))
        }
    }

    companion object {
        private const val ARG_INITIAL_DATA_BUNDLE = "argInitialData"

        private const val ARG_RELEASE_TYPE = "argChapterReleaseType"

        /**
         * type defaults to null, and the presenter then receives a null release type.
         */
        fun newInstance(
            initialData: ReleaseChapterDateSelectorInitialData,
            type: ChapterReleaseDateType? = null
        ): ReleaseChapterDateSelectorFragment {
            return ReleaseChapterDateSelectorFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_INITIAL_DATA_BUNDLE, initialData)
                    putParcelable(ARG_RELEASE_TYPE, type)
                }
            }
        }
    }

    /**
     * Called from the presenter's setCallback with its starting hour and minute. The minute goes
     * through setPickerMinutes, so with a 15-minute step 37 shows as step 2, and the listener set
     * again here reports 30.
     */
    override fun onTimeSet(hour: Int, minute: Int) {
        binding?.timePicker?.apply {
            setIs24HourView(true)
            setHourCompat(hour)
            setPickerMinutes(this, minute)
            setOnTimeChangedListener { _, _, _ ->
                getPresenter().setTime(hourCompat, getPickerMinutes(this))
            }
        }
    }

    /**
     * minDate is the presenter's selectedDate, or its start time when that is null; date is the
     * start time.
     */
    override fun onDateRangeSet(minDate: Long, date: Long) {
        binding?.calendarView?.minDate = minDate
        binding?.calendarView?.date = date
        // Year, month and day are forwarded exactly as CalendarView reports them. The check uses
        // 23:59:59 of the picked day, so today still passes: at 10:00 today's last second is later
        // than now, while yesterday's is earlier and is ignored.
        binding?.calendarView?.setOnDateChangeListener { _, year, month, day ->
            val calendar = Calendar.getInstance().apply {
                set(year, month, day, 23, 59, 59)
            }
            // Days already in the past are not taken over.
            if (calendar.timeInMillis >= System.currentTimeMillis()) {
                getPresenter().setDate(day, month, year)
            }
        }
    }

    /**
     * The binding is stored before setupTimePicker and setCallback, because both reach the views
     * through it.
     */
    override fun bindView(binding: CalendarTimeBinding, savedInstanceState: Bundle?) {
        binding?.apply {
            dateState = getPresenter()
            timeState = pickerState
        }
        this.binding = binding

        // Runs before setCallback so the minute step is configured before onTimeSet writes the
        // starting minutes.
        setupTimePicker()
        getPresenter().setCallback(this)
    }

    /**
     * The presenter's showTimePicker lands here; it only flips the loading flag on the picker
     * state.
     */
    override fun onClear() {
        pickerState.loading.set(!pickerState.loading.get())
    }

    /**
     * Reached from the presenter's showDatePicker and after a successful setEnabled.
     */
    override fun onCancel() {
        dismiss()
    }

    /**
     * The presenter calls this when the chosen time is earlier than the next quarter hour. The
     * dialog is launched in lifecycleScope with isCanDismiss set to false.
     */
    override fun onConfirm() {
        lifecycleScope.launch {
            showDialogForFragmentWithCallback(
                isCanDismiss = false,
                viewModel = ButtonConfig(
                    UiHelper.getString(R.string.common_ok),
                    UiHelper.getString(R.string.common_cancel),
                    UiHelper.getString(R.string.common_how_to_use)
                ),
                callback = DialogResultListener { _, action ->
                    when (action) {
                        DialogResult.ConfirmedResult -> {
                        }
                        DialogResult.CancelledResult -> {
                        }
                    }
                }
            )
        }
    }

    /**
     * Receives the label the presenter formats from its Calendar with pattern ZZZZ.
     */
    override fun onTimeZoneSelected(timeZoneText: String) {
        pickerState.timeZoneName.set(timeZoneText)
    }

    override val layoutResId: Int
        get() = layoutId

    /**
     * Detaches this fragment from the presenter before the view goes away, so later presenter
     * calls to the view do nothing.
     */
    override fun onDestroyView() {
        getPresenter().onDestroyView()
        super.onDestroyView()
    }
}
