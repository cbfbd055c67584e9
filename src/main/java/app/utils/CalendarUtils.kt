/*
 * Builds Calendars and computes day, month and year boundaries as epoch milliseconds, plus named
 * accessors for Calendar fields. Each boundary function edits a copy made by copyCalendar, so the
 * caller's Calendar stays unchanged and results follow its time zone.
 */
package app.utils

import dateutil.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object CalendarUtils {

    /**
     * A null timeZone gives the device default zone; a null timeMillis keeps the instant of
     * creation.
     */
    fun createCalendar(timeZone: TimeZone? = null, timeMillis: Long? = null): Calendar =
        (if (timeZone == null) Calendar.getInstance()
        else Calendar.getInstance(timeZone)).apply { timeMillis?.let { this.timeInMillis = it } }

    fun createUtcCalendar(timeMillis: Long?): Calendar =
        createCalendar(TimeZone.getTimeZone("UTC"), timeMillis)

    fun calendarFromMillis(timeMillis: Long): Calendar =
        createCalendar(timeMillis = timeMillis)

    /**
     * Carries over zone and instant only, so the copy can be edited without touching the receiver.
     */
    fun Calendar.copyCalendar(): Calendar = createCalendar(timeZone, timeInMillis)

    /**
     * Example: 14:35:20.123 on some day gives 00:00:00.000 of that same day, in the receiver's
     * zone.
     */
    fun Calendar.startOfDay(): Long = copyCalendar().apply {
        hourOfDay = 0
        minute = 0
        second = 0
        setMillisecond(0)
    }.timeInMillis

    fun Calendar.endOfMonth(): Long = copyCalendar().apply {
        // Day 1 is set before the month step; otherwise a 31st would spill over, e.g. 31 January
        // plus one month landing in early March.
        dayOfMonth = 1
        hourOfDay = 0
        minute = 0
        second = 0
        setMillisecond(0)
        // The fresh copy is lenient, so month 11 plus 1 rolls into January of the next year;
        // subtracting 1 ms then gives 23:59:59.999 on the month's last day.
        month += 1
    }.timeInMillis - 1

    fun Calendar.endOfYear(): Long = copyCalendar().apply {
        dayOfMonth = 1
        hourOfDay = 0
        minute = 0
        second = 0
        setMillisecond(0)
        // January 1 of the following year minus 1 ms yields 23:59:59.999 on 31 December.
        month = 0
        year += 1
    }.timeInMillis - 1

    fun todayMidnight(): Calendar = createCalendar().apply {
        hourOfDay = 0
        minute = 0
        second = 0
        setMillisecond(0)
    }

    var Calendar.year: Int
        get() = get(Calendar.YEAR)
        set(value) {
            set(Calendar.YEAR, value)
        }

    /**
     * Values follow Calendar.MONTH, which is zero-based: January is 0 and December 11.
     */
    var Calendar.month: Int
        get() = get(Calendar.MONTH)
        set(value) {
            set(Calendar.MONTH, value)
        }

    var Calendar.dayOfMonth: Int
        get() = get(Calendar.DAY_OF_MONTH)
        set(value) {
            set(Calendar.DAY_OF_MONTH, value)
        }

    var Calendar.hourOfDay: Int
        get() = get(Calendar.HOUR_OF_DAY)
        set(value) {
            set(Calendar.HOUR_OF_DAY, value)
        }

    var Calendar.minute: Int
        get() = get(Calendar.MINUTE)
        set(value) {
            set(Calendar.MINUTE, value)
        }

    var Calendar.second: Int
        get() = get(Calendar.SECOND)
        set(value) {
            set(Calendar.SECOND, value)
        }

    fun Calendar.setMillisecond(value: Int) {
        set(Calendar.MILLISECOND, value)
    }

    /**
     * The Date holds the instant alone, so later edits to the Calendar do not reach it.
     */
    fun Calendar.toDate(): Date = Date(timeInMillis)

    /*
     * The same members in the plain-call form some callers use (CalendarUtils.getHourOfDay(calendar),
     * CalendarUtils.setMinute(usingCalendar = ..., value = ...)); the JVM names keep them apart from
     * the extension accessors above.
     */
    fun createCalendarWithDefaults(): Calendar = createCalendar()

    @JvmName("dateOf")
    fun toDate(usingCalendar: Calendar): Date = usingCalendar.toDate()

    @JvmName("yearOf")
    fun getYear(usingCalendar: Calendar): Int = usingCalendar.year

    @JvmName("monthOf")
    fun getMonth(usingCalendar: Calendar): Int = usingCalendar.month

    @JvmName("dayOfMonthOf")
    fun getDayOfMonth(usingCalendar: Calendar): Int = usingCalendar.dayOfMonth

    @JvmName("hourOfDayOf")
    fun getHourOfDay(usingCalendar: Calendar): Int = usingCalendar.hourOfDay

    @JvmName("setHourOfDayOf")
    fun setHourOfDay(usingCalendar: Calendar, value: Int) {
        usingCalendar.hourOfDay = value
    }

    @JvmName("minuteOf")
    fun getMinute(usingCalendar: Calendar): Int = usingCalendar.minute

    @JvmName("setMinuteOf")
    fun setMinute(usingCalendar: Calendar, value: Int) {
        usingCalendar.minute = value
    }

    @JvmName("secondOf")
    fun getSecond(usingCalendar: Calendar): Int = usingCalendar.second

    @JvmName("setSecondOf")
    fun setSecond(usingCalendar: Calendar, value: Int) {
        usingCalendar.second = value
    }

    @JvmName("setMillisecondOf")
    fun setMillisecond(usingCalendar: Calendar, value: Int) = usingCalendar.setMillisecond(value)
}
