/*
 * Holds the starting values for the release date selector: which caller opened it, a start time,
 * an optional end time, four flags and an optional schedule type. Parcelable is implemented by
 * hand. writeToParcel writes the fields in a fixed order, and the nested creator reads them back
 * in that same order, so the two must always change together. The companion builds default start
 * times by rounding up from the current clock.
 */
package com.dorvoza.readawrite.ui.createnovel.dateselector

import android.os.Parcel
import android.os.Parcelable
import app.utils.CalendarUtils
import app.utils.CalendarUtils.hourOfDay
import app.utils.CalendarUtils.minute
import app.utils.CalendarUtils.second
import app.utils.CalendarUtils.setMillisecond
import com.dorvoza.readawrite.ui.createnovel.chatnovel.event.ScheduleType
import java.util.Calendar
import kotlinx.parcelize.Parcelize

class ReleaseChapterDateSelectorInitialData(
    val callerIdentifier: CallerIdentifier,
    val startTimeMillis: Long = nextQuarterHourMillis(),
    val endTimeMillis: Long? = null,

    val option1: Boolean = false,
    val option2: Boolean = true,
    val option4: Boolean = true,
    val option3: Boolean = true,

    val scheduleType: ScheduleType? = null
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ReleaseChapterDateSelectorInitialData> = ReleaseChapterDateSelectorInitialDataCreator()

        fun nextHourMillis(usingCalendar: Calendar = CalendarUtils.createCalendar()): Long {
            // Only the hour is read from usingCalendar. The date comes from a fresh calendar, and
            // minute, second and millisecond are zeroed, so 14:20 gives 15:00:00.000.
            val nextHour: Int = usingCalendar.hourOfDay + 1

            return CalendarUtils.createCalendar().apply {
                hourOfDay = nextHour
                minute = 0
                second = 0
                setMillisecond(0)
            }.timeInMillis
        }

        // Rounds up to the next quarter hour; from minute 45 on it moves to the start of the next hour.
        fun nextQuarterHourMillis(usingCalendar: Calendar = CalendarUtils.createCalendar()): Long {
            val currentMinute: Int = usingCalendar.minute
            var nextMinute: Int = when {
                currentMinute < 15 -> 15
                currentMinute < 30 -> 30
                currentMinute < 45-> 45
                else -> 0
            }
            // A wrap to minute 0 also advances the hour. For example, 10:50 yields 11:00:00.000,
            // while 10:37 keeps hour 10 and yields 10:45.
            val nextHour: Int =
                usingCalendar.hourOfDay.let { if (nextMinute == 0) it + 1 else it }

            // As in nextHourMillis, only the hour and minute are taken from usingCalendar. The
            // rest comes from a new calendar.
            return CalendarUtils.createCalendar().apply {
                hourOfDay = nextHour
                minute = nextMinute
                second = 0
                setMillisecond(0)
            }.timeInMillis
        }
    }
    sealed class CallerIdentifier : Parcelable {
        @Parcelize
        data class PublishChatDialog(val chapterGuid: String) : CallerIdentifier()

        @Parcelize
        data class PublishFictionDialog(val chapterGuid: String) : CallerIdentifier()

        @Parcelize
        data class ManageChapters(val chapterGuidList: List<String>) : CallerIdentifier()

        @Parcelize
        data class SummaryInfo(val type: SummaryInfoType) : CallerIdentifier()

        @Parcelize
        data class ManageChapterPriceDialog(val isScheduleStartDate: Boolean) : CallerIdentifier()
    }

    sealed class SummaryInfoType : Parcelable {
        @Parcelize
        data class Chapter(val chapterGuid: String) : SummaryInfoType()

        @Parcelize
        data class Article(val articleGuid: String) : SummaryInfoType()
    }

    override fun describeContents(): Int = 0

    /**
     * This write order is the format createFromParcel reads. option4 is written before option3,
     * and the reader follows the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(callerIdentifier, flags)
        writeLong(startTimeMillis)

        // A leading int marks whether the value is present. 0 means null and no long follows; 1
        // means the long comes next.
        if (endTimeMillis == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(endTimeMillis)
        }

        writeInt(if (option1) 1 else 0)
        writeInt(if (option2) 1 else 0)
        writeInt(if (option4) 1 else 0)
        writeInt(if (option3) 1 else 0)

        writeParcelable(scheduleType, flags)
    }

    class ReleaseChapterDateSelectorInitialDataCreator : Parcelable.Creator<ReleaseChapterDateSelectorInitialData> {
        /**
         * If null was written for callerIdentifier, readParcelable returns null and the !! throws.
         * scheduleType stays nullable.
         */
        override fun createFromParcel(parcel: Parcel): ReleaseChapterDateSelectorInitialData = with(parcel) {
            // Named arguments are evaluated in the order they are written here, so each read lines
            // up with the matching write in writeToParcel.
            ReleaseChapterDateSelectorInitialData(
                callerIdentifier = readParcelable<CallerIdentifier>(ReleaseChapterDateSelectorInitialData::class.java.classLoader)!!,
                startTimeMillis = readLong(),
                endTimeMillis = if (readInt() == 0) null else readLong(),
                option1 = readInt() != 0,
                option2 = readInt() != 0,
                option4 = readInt() != 0,
                option3 = readInt() != 0,
                scheduleType = readParcelable(ReleaseChapterDateSelectorInitialData::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ReleaseChapterDateSelectorInitialData?> {
            // Slots start as null and are filled by the caller.
            return arrayOfNulls(size)
        }
    }
}
