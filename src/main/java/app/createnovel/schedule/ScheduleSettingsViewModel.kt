/*
 * Backs a schedule settings form with two ReleaseDateItem options, min and max price text, labels
 * chosen by ScheduleType, and a submitEnabled flag. Listeners on enabled, on both items' uiState
 * and on both price fields all call updateSubmitState, so submitEnabled follows every change.
 * While enabled is true only the same-time date counts; otherwise both prices and the
 * every-given-day date must be set. Price edits are also copied into the releaseTime and
 * releaseDay observables of the every-given-day type.
 */
package app.createnovel.schedule

import androidx.databinding.Observable
import androidx.databinding.Observable.OnPropertyChangedCallback
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ChapterReleaseDateType
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ScheduleType
import java.text.SimpleDateFormat
import java.util.Locale

class ScheduleSettingsViewModel(
    type: ScheduleType?,
    private val defaultPrice: Int,
) {

    /**
     * True selects the same-time rule in updateSubmitState; false selects the rule based on the
     * prices and the every-given-day date.
     */
    val enabled = ObservableBoolean(true)

    val sameTimeRelease =
        ReleaseDateItem(
            releaseSettingDateType = ChapterReleaseDateType.ReleaseAtTheSameTime,
            scheduleType = type
        )
    val everyDayRelease =
        ReleaseDateItem(
            releaseSettingDateType = ChapterReleaseDateType.ReleaseEveryGivenDay(),
            scheduleType = type
        )

    /**
     * Each edit is parsed through maxPrice and stored in releaseTime. If the text does not parse,
     * maxPrice rewrites it, which fires this listener a second time; that second pass parses
     * cleanly and leaves the text unchanged, so the loop stops.
     */
    val maxPriceText =
        ObservableField<String>("").apply {
            addOnPropertyChangedCallback(object : OnPropertyChangedCallback() {
                override fun onPropertyChanged(
                    sender: Observable?,
                    propertyId: Int
                ) {
                    (everyDayRelease.releaseSettingDateType as? ChapterReleaseDateType.ReleaseEveryGivenDay)?.releaseTime?.set(
                        maxPrice
                    )
                    updateSubmitState()
                }
            })
        }
    /**
     * Same flow as maxPriceText, but into releaseDay; text that does not parse is replaced with
     * defaultPrice.
     */
    val minPriceText =
        ObservableField<String>("").apply {
            addOnPropertyChangedCallback(object : OnPropertyChangedCallback() {
                override fun onPropertyChanged(
                    sender: Observable?,
                    propertyId: Int
                ) {
                    (everyDayRelease.releaseSettingDateType as? ChapterReleaseDateType.ReleaseEveryGivenDay)?.releaseDay?.set(
                        minPrice
                    )
                    updateSubmitState()
                }

            })
        }
    /**
     * Starts with the same drawable that the validators set when a price is nonzero.
     */
    val iconDrawable = ObservableField(ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.brabe_rio_options_sheet_false))
    val infoVisible = ObservableBoolean(false)

    private val timeZoneFormat = SimpleDateFormat("ZZZZ", Locale.getDefault())
    /**
     * This is computed once at construction from the formatter's calendar, so it does not change
     * later.
     */
    val timeZoneOffset = timeZoneFormat.format(timeZoneFormat.calendar.time)
    /**
     * This label and the ones below map each ScheduleType to its own string resource; a null type
     * gives empty strings.
     */
    val scheduleTitle = when (type) {
        ScheduleType.ChapterReleaseSchedule -> UiHelper.getString3(R.string.schedule_release_header_title)
        ScheduleType.ChapterRestrictedSchedule -> UiHelper.getString3(R.string.schedule_age_restrict_header_title)
        ScheduleType.ChapterUnPublishSchedule -> UiHelper.getString3(R.string.schedule_free_to_paid_header_title)
        else -> ""
    }
    val startLabel = when (type) {
        ScheduleType.ChapterReleaseSchedule -> UiHelper.getString3(R.string.schedule_release_start_label)
        ScheduleType.ChapterRestrictedSchedule -> UiHelper.getString3(R.string.schedule_age_restrict_start_label)
        ScheduleType.ChapterUnPublishSchedule -> UiHelper.getString3(R.string.schedule_paid_to_free_start_label)
        else -> ""
    }
    val endLabel = when (type) {
        ScheduleType.ChapterReleaseSchedule -> UiHelper.getString3(R.string.schedule_release_end_label)
        ScheduleType.ChapterRestrictedSchedule -> UiHelper.getString3(R.string.schedule_age_restrict_end_label)
        ScheduleType.ChapterUnPublishSchedule -> UiHelper.getString3(R.string.schedule_paid_to_free_end_label)
        else -> ""
    }
    val priceValue = defaultPrice.toString()
    val noteLabel = when (type) {
        ScheduleType.ChapterReleaseSchedule -> UiHelper.getString3(R.string.schedule_release_note_label)
        ScheduleType.ChapterRestrictedSchedule -> UiHelper.getString3(R.string.schedule_age_restrict_note_label)
        ScheduleType.ChapterUnPublishSchedule -> UiHelper.getString3(R.string.schedule_paid_to_free_note_label)
        else -> ""
    }
    /**
     * This stays false until the first listener fires, because init does not call
     * updateSubmitState itself.
     */
    val submitEnabled = ObservableBoolean(false)

    /**
     * The listeners are added after every field is initialized, because updateSubmitState reads
     * the prices and both items.
     */
    init {
        enabled.addOnPropertyChangedCallback(object : OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                updateSubmitState()
            }
        })
        sameTimeRelease.uiState.addOnPropertyChangedCallback(object : OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                updateSubmitState()
            }
        })
        everyDayRelease.uiState.addOnPropertyChangedCallback(object : OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                updateSubmitState()
            }
        })

    }

    private fun updateSubmitState() {
        when {
            // For example, with enabled false, min "10" and max "" the value is false, because an
            // empty max reads as 0.
            enabled.get() -> submitEnabled.set(sameTimeRelease.calendar != null)
            else -> submitEnabled.set(maxPrice != 0 && minPrice != 0 && everyDayRelease.calendar != null)
        }
    }

    /**
     * Empty text reads as 0, meaning unset. Null or non-numeric text such as "abc" resets the
     * field to defaultPrice and returns it, which also fires the field's listener.
     */
    private val minPrice: Int
        get() = if (minPriceText.get() != "") {
            minPriceText.get()?.toIntOrNull() ?: defaultPrice.let { minPriceText.set(it.toString());it }
        } else 0

    /**
     * Non-numeric or overflowing text such as "99999999999" becomes Int.MAX_VALUE, and that value
     * is written back into the field.
     */
    private val maxPrice: Int
        get() = if (maxPriceText.get() != "") {
            maxPriceText.get()
                ?.toIntOrNull() ?: Int.MAX_VALUE.let { maxPriceText.set(it.toString());it }
        } else 0

    /**
     * Returns true when minPrice is 0, from empty text or a literal "0", and switches iconDrawable
     * to match. Reading minPrice may rewrite the text field.
     */
    fun validateMinPrice(): Boolean {
        val result = minPrice == 0
        when (result) {
            true -> iconDrawable.set(ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.content_res_id))
            false -> iconDrawable.set(ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.brabe_rio_options_sheet_false))
        }
        return result
    }

    /**
     * This mirrors validateMinPrice for the maximum. An unparseable max becomes Int.MAX_VALUE, so
     * it never returns true for that case.
     */
    fun validateMaxPrice(): Boolean {
        val result = maxPrice == 0
        when (result) {
            true -> iconDrawable.set(ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.content_res_id))
            false -> iconDrawable.set(ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.brabe_rio_options_sheet_false))
        }

        return result
    }

    /**
     * Only the subtype of type is used. The matching item is checked only if it has a date, and
     * refreshState then sets uiState, which triggers updateSubmitState. The returned value tells
     * whether that date exists.
     */
    fun applyReleaseType(type: ChapterReleaseDateType): Boolean {
        val valid = when (type) {
            is ChapterReleaseDateType.ReleaseAtTheSameTime -> {
                sameTimeRelease.checked = sameTimeRelease.calendar != null
                sameTimeRelease.refreshState()

                sameTimeRelease.calendar != null
            }
            is ChapterReleaseDateType.ReleaseEveryGivenDay -> {
                everyDayRelease.checked = everyDayRelease.calendar != null
                everyDayRelease.refreshState()

                everyDayRelease.calendar != null
            }
        }

        return valid
    }
}
