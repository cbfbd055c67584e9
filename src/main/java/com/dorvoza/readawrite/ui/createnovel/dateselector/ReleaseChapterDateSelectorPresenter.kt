/*
 * Holds the chapter release time being chosen as a single mutable Calendar and checks it on
 * confirmation. setCallback pushes the starting date range, time and time-zone label into the
 * attached view. setDate and setTime then edit the Calendar in place as the view reports changes.
 * setEnabled either hands a too-early time back to the view or posts a
 * ConfirmChapterSelectDateToPublish event and closes the view, and onDestroyView detaches the view
 * so later calls do nothing.
 */
package com.dorvoza.readawrite.ui.createnovel.dateselector

import app.ui.util.EventBus
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ChapterReleaseDateType
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ScheduleType
import app.chatnovel.event.ConfirmChapterSelectDateToPublish
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.createnovel.schedule.ReleaseScheduleCallback
import app.createnovel.schedule.ReleaseTimeView
import app.utils.CalendarUtils.createCalendar
import app.utils.CalendarUtils.dayOfMonth
import app.utils.CalendarUtils.hourOfDay
import app.utils.CalendarUtils.minute
import app.utils.CalendarUtils.month
import app.utils.CalendarUtils.year

class ReleaseChapterDateSelectorPresenter(
    private val currentTime: Calendar,
    private val selectedDate: Long?,
    private val callerIdentifier: ReleaseChapterDateSelectorInitialData.CallerIdentifier,
    private val releaseType: ChapterReleaseDateType?,
    private val scheduleType: ScheduleType?
) : ReleaseTimeView {
    /**
     * Nullable so that every call after onDestroyView skips the view.
     */
    private var view: ReleaseScheduleCallback? = null

    /**
     * Passing null only detaches the view. A non-null view receives the minimum day (selectedDate,
     * or the current time if that is null), the shown day, the hour and minute, and a time-zone
     * label in the default locale.
     */
    override fun setCallback(view: ReleaseScheduleCallback?) {
        this.view = view
        view ?: return
        view.onDateRangeSet(selectedDate ?: currentTime.timeInMillis, currentTime.timeInMillis)
        view.onTimeSet(currentTime.hourOfDay, currentTime.minute)
        view.onTimeZoneSelected(SimpleDateFormat("ZZZZ", Locale.getDefault()).format(currentTime.time))
    }

    /**
     * Routes to onCancel, which the fragment implements as dismiss.
     */
    override fun showDatePicker() {
        view?.onCancel()
    }

    /**
     * Changes only day, month and year; hour and minute keep their values.
     */
    override fun setDate(day: Int, month: Int, year: Int) {
        with(currentTime) {
            dayOfMonth = day
            this.month = month
            this.year = year
        }
    }

    override fun showTimePicker() {
        view?.onClear()
    }

    /**
     * Changes only hour and minute; the chosen day is kept.
     */
    override fun setTime(hour: Int, minute: Int) {
        with(currentTime) {
            hourOfDay = hour
            this.minute = minute
        }
    }

    /**
     * Valid when the time is at or after the value nextQuarterHourMillis returns for a fresh
     * calendar from createCalendar().
     */
    private fun isDateValid(calendar: Calendar): Boolean =
        calendar.timeInMillis >= ReleaseChapterDateSelectorInitialData.nextQuarterHourMillis(createCalendar())

    /**
     * A time before that bound keeps the sheet open and calls onConfirm. Otherwise the event
     * carries currentTime itself, the same instance that setDate and setTime mutate, along with
     * enabled as isShowReleaseDate, and then the view is closed through onCancel.
     */
    override fun setEnabled(enabled: Boolean) {
        if (!isDateValid(currentTime)) {
            view?.onConfirm()
            return
        }

        EventBus.post(
            ConfirmChapterSelectDateToPublish(
                callerIdentifier = callerIdentifier,
                time = currentTime,
                scheduleType = scheduleType,
                chapterReleaseType = releaseType,
                isShowReleaseDate = enabled
            )
        )
        view?.onCancel()
    }

    override fun onDestroyView() {
        view = null
    }
}
