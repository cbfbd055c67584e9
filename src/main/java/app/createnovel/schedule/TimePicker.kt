/*
 * Extension helpers for android.widget.TimePicker. The hour and minute accessors use hour and
 * minute from API 23 (M) and the older currentHour and currentMinute below it. The minute helpers
 * find the internal minute NumberPicker through the system "minute" id and limit its choices; any
 * lookup or cast failure is caught and only logged.
 */
package app.createnovel.schedule

import android.content.res.Resources
import android.os.Build
import android.view.View
import android.widget.NumberPicker
import android.widget.TimePicker

/**
 * Shrinks the minute wheel to a single "00" entry, so only whole hours can be picked.
 */
fun TimePicker.resetMinutes() {

    try {
        val minNumberPicker = findViewById<View>(
            Resources.getSystem().getIdentifier("minute", "id", "android")
        ) as NumberPicker
        minNumberPicker.apply {
            minValue = 0
            maxValue = 0
            displayedValues = ArrayList<String?>()
                .apply { add(String.format("%02d", 0)) }
                .toTypedArray()
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

val TimePicker.hourCompat: Int
    get() = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> hour
        else -> currentHour
    }

val TimePicker.minuteCompat: Int
    get() = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> minute
        else -> currentMinute
    }
/**
 * Builds labels every minuteStep minutes below 60; for a step of 15 they are "00","15","30","45"
 * with maxValue 3. With displayedValues set, the NumberPicker's value is an index into these
 * labels, not a minute.
 */
fun TimePicker.setMinuteStep(minuteStep: Int) {

    try {
        val minNumberPicker = findViewById<View>(
            Resources.getSystem().getIdentifier("minute", "id", "android")
        ) as NumberPicker

        minNumberPicker.apply {
            minValue = 0
            // Earlier labels are cleared first so they cannot clash with the new range.
            displayedValues = null
            val values = ArrayList<String?>()
            var i = 0
            while (i < 60) {
                val fmt = "%02d"
                values.add(String.format(fmt, i))
                i += minuteStep
            }

            // The range must match the label count, since NumberPicker needs displayedValues to
            // cover minValue through maxValue.
            maxValue = values.size - 1
            displayedValues = values.toTypedArray()
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * Writes the hour through the setter that matches the device's API level, like hourCompat reads
 * it.
 */
fun TimePicker.setHourCompat(currentHour: Int) {
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ->
            this.hour = currentHour
        else -> this.currentHour = currentHour
    }

}

/**
 * Writes the minute the same way. After setMinuteStep, the value is a label index.
 */
fun TimePicker.setMinuteCompat(currentMinute: Int) {
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ->
            this.minute = currentMinute
        else -> this.currentMinute = currentMinute
    }

}
