/*
 * Holds one schedule date option and publishes how it should be displayed through uiState for data
 * binding. The constructor picks a summary string from scheduleType, and init then calls
 * refreshState so uiState is filled as soon as the object exists. Nothing watches calendar or
 * checked, so callers that change either must call refreshState again to update uiState.
 */
package app.createnovel.schedule

import androidx.databinding.ObservableField
import app.utils.DateFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import app.schedule.SchedulePriceContent
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ChapterReleaseDateType
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ScheduleType
import java.util.Calendar
import java.util.Date

class ReleaseDateItem(
    var calendar: Calendar? = null,
    val releaseSettingDateType: ChapterReleaseDateType,
    var checked: Boolean? = true,
    val scheduleType: ScheduleType?
) {
    /**
     * Null or any other schedule type gives an empty summary, which then shows as blank text for
     * the same-time option.
     */
    private val summary =
        when (scheduleType) {
            ScheduleType.ChapterReleaseSchedule -> UiHelper.getString3(R.string.schedule_release)
            ScheduleType.ChapterRestrictedSchedule -> UiHelper.getString3(R.string.schedule_age_restrict)
            ScheduleType.ChapterUnPublishSchedule -> UiHelper.getString3(R.string.schedule_paid_to_free)
            else -> ""
        }

    val uiState = ObservableField<SchedulePriceContent>()

    /**
     * This block must stay below summary and uiState, because initializers run in textual order
     * and refreshState reads both.
     */
    init {
        refreshState()
    }

    companion object {
        private val defaultLabel: String = UiHelper.getString3(R.string.schedule_data_and_time)
    }


    fun refreshState(
    ) {
        // With no date set the floating label is empty; once a date exists, the same-time option
        // shows its summary and any other option shows the default label.
        val floatingText = when {
            calendar == null -> ""
            releaseSettingDateType is ChapterReleaseDateType.ReleaseAtTheSameTime -> summary
            else -> defaultLabel
        }
        // Without a calendar, the date slot itself shows the placeholder: for example, a null
        // calendar on ReleaseAtTheSameTime shows the summary text in place of a date.
        val formattedDate = calendar?.let { DateFormatter.formatDate(Date(it.timeInMillis)) }
            ?: when {
                releaseSettingDateType is ChapterReleaseDateType.ReleaseAtTheSameTime -> summary
                else -> defaultLabel
            }

        // A null checked value counts as valid; only an explicit false marks the option invalid.
        uiState.set(
            SchedulePriceContent(
                formattedDate = formattedDate,
                formattedDateAttrColor = when {
                    calendar != null -> R.attr.textColorBasic
                    else -> R.attr.textColorLowContrast
                },
                isValid = checked != false,
                floatingText = floatingText
            )
        )
    }


}
