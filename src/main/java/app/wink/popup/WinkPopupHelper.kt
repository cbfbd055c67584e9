/*
 * Matches a "month-year" range string against today's month and year in UTC, and builds the wink
 * popup preference keys. dateKey writes the same "month-year" form that matchesRange parses, so a
 * stored key matches only while today falls in that month and year.
 */
package app.wink.popup

import app.utils.CalendarUtils
import app.utils.CalendarUtils.year as getYear
import app.utils.CalendarUtils.month as getMonth
import java.util.Calendar

object WinkPopupHelper {
    fun matchesRange(today: Long, selectedRange: String?): Boolean {
        fun parseRange(range: String?): Pair<Int, Int>? {
            if (range.isNullOrBlank()) return null
            val parts = range.split("-")
            val month = parts.getOrNull(0)?.toIntOrNull() ?: return null
            val year = parts.getOrNull(1)?.toIntOrNull() ?: return null
            return month to year
        }

        fun Long.toWinkCalendar(): Calendar = CalendarUtils.createUtcCalendar(this)

        // A null, blank or malformed range such as "12" or "x-3" makes this return false.
        val (month, year) = parseRange(selectedRange) ?: return false

        val cal = today.toWinkCalendar()
        val todayMonth = cal.getMonth
        val todayYear = cal.getYear

        return month == todayMonth && year == todayYear
    }

    fun popupKey(userId: String) = "${userId}_POPUP_WINK"

    fun dateKey(today: Long): String {
        val cal = CalendarUtils.createUtcCalendar(today)
        return "${cal.getMonth}-${cal.getYear}"
    }
}
