/*
 * Holds one parcelable schedule-price setting: an optional start time that defaults to the next
 * hour, an end date that is either a fixed time or open, a price, per-field validity flags and an
 * error message. isCurrentlyActive compares the current clock with that window. getDisplayPair
 * turns the same values into a start/end pair of SchedulePriceContent for display. The pair is
 * built lazily once per instance, so a copy with new values builds its own pair.
 */
package com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.model

import android.os.Parcelable
import app.schedule.SchedulePriceContent
import app.schedule.getNextHourDate
import app.utils.CalendarUtils
import app.utils.DateFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import java.util.Calendar
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class SchedulePriceSetting(
    val startDate: Long? = getNextHourDate().time,
    val endDate: EndDate = EndDate.NotHasEndDate,
    val schedulePrice: Int = 0,
    val startDateValid: Boolean = true,
    val endDateValid: Boolean = true,
    val errorMessage: String = ""
) : Parcelable {
    /**
     * Either a concrete end time in epoch millis or no end, so callers must handle both cases.
     */
    sealed class EndDate : Parcelable {
        @Parcelize
        data class HasEndDate(val timeMillis: Long) : EndDate()

        @Parcelize
        object NotHasEndDate : EndDate()
    }

    /**
     * Set once at construction from schedulePrice and declared in the class body, so it is not
     * part of equals or the parcel.
     */
    val schedulePriceString = schedulePrice.toString()

    /**
     * The window includes the start and excludes the end: with start 1000 and end 2000, now 1000
     * gives true and now 2000 gives false. A null start always gives false.
     */
    fun isCurrentlyActive(): Boolean {
        val startDateMillis = startDate ?: return false
        val now = System.currentTimeMillis()

        if (now < startDateMillis) return false

        return when (endDate) {
            is EndDate.HasEndDate -> now < endDate.timeMillis
            EndDate.NotHasEndDate -> true
        }
    }

    /**
     * Built on the first getDisplayPair call, so the next-hour fallback for a null start is fixed
     * at that moment.
     */
    private val displayPairState by lazy {
        buildDisplayPair(this)
    }

    fun getDisplayPair() = displayPairState

    companion object {
        /**
         * Resolved once, when the companion object is initialised.
         */
        private val startDateLabel = UiHelper.getString(R.string.schedule_start_date)
        private val endDateLabel = UiHelper.getString(R.string.schedule_end_date)

        // Rounds up to the next full hour unless the time is already on the hour
        private fun SchedulePriceSetting.formatHourAndMinute(date: Date): String {
            // 10:15 becomes 11:00 and 10:00:30 stays 10:00, because seconds are dropped after the
            // minute check.
            val calendar = CalendarUtils.createCalendar().apply {
                time = date
                if (get(Calendar.MINUTE) != 0) add(Calendar.HOUR_OF_DAY, 1)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            return DateFormatter.formatTimeAmPm(calendar.time)
        }

        private fun buildDisplayPair(
            setting: SchedulePriceSetting
        ): Pair<SchedulePriceContent, SchedulePriceContent> {

            // A null start gets an empty label, a next-hour placeholder date and time, and the
            // select-style background instead of the active one.
            val startTimeModel = SchedulePriceContent(
                floatingText = if (setting.startDate == null) "" else startDateLabel,
                formattedDate = setting.startDate?.let { DateFormatter.formatFullDate(Date(it)) }
                    ?: DateFormatter.formatFullDate(getNextHourDate()),
                formattedTime = setting.startDate?.let { setting.formatHourAndMinute(Date(it)) }
                    ?: setting.formatHourAndMinute(getNextHourDate()),
                formattedDateAttrColor = if (setting.startDate == null) R.attr.schedule_price_rounded_select_time_bg else R.attr.schedule_price_rounded_active_time_bg,
                isValid = setting.startDateValid
            )

            val endTimeModel = SchedulePriceContent(
                floatingText = when (setting.endDate) {
                    is EndDate.HasEndDate -> endDateLabel
                    EndDate.NotHasEndDate -> ""
                },
                formattedDate = when (setting.endDate) {
                    is EndDate.HasEndDate -> DateFormatter.formatFullDate(Date(setting.endDate.timeMillis))
                    // An open end shows the no-limit text, with a single space as its time.
                    EndDate.NotHasEndDate -> UiHelper.getString(R.string.no_limit)
                },
                formattedTime = when (setting.endDate) {
                    is EndDate.HasEndDate -> setting.formatHourAndMinute(Date(setting.endDate.timeMillis))
                    EndDate.NotHasEndDate -> " "
                },
                formattedDateAttrColor = when (setting.endDate) {
                    // Both end-date cases use the same background attribute.
                    EndDate.NotHasEndDate -> R.attr.schedule_price_rounded_active_time_bg
                    is EndDate.HasEndDate -> R.attr.schedule_price_rounded_active_time_bg
                },
                isValid = setting.endDateValid
            )

            // The first element is the start field and the second is the end field.
            return startTimeModel to endTimeModel
        }
    }
}
