package app.schedule

import app.utils.CalendarUtils
import java.util.Calendar
import java.util.Date

// Rounds the current time up to the next full hour, optionally moved one day ahead.
fun getNextHourDate(nextDay: Boolean = false): Date {
    val calendar = CalendarUtils.createCalendar()
    // A nonzero minute rounds up, so 10:15 becomes 11:00. At 10:00:30 the hour stays and only the
    // seconds and milliseconds are cleared.
    if (calendar.get(Calendar.MINUTE) != 0)
        calendar.add(Calendar.HOUR_OF_DAY, 1)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    // The day shift comes after rounding, so 23:30 with nextDay gives 00:00 two calendar days
    // later.
    if (nextDay) {
        calendar.add(Calendar.DAY_OF_MONTH, 1)
    }
    return calendar.time
}
