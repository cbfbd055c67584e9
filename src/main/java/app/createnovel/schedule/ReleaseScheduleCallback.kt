/*
 * Declares the events a release date and time picker reports back to its owner.
 */
package app.createnovel.schedule

interface ReleaseScheduleCallback {
    fun onTimeSet(offsetMillis: Int, exactMillis: Int)
    fun onDateRangeSet(startDateEpoch: Long, endDateEpoch: Long)
    fun onClear()
    fun onCancel()
    fun onConfirm()
    fun onTimeZoneSelected(timeZonePosition: String)
}
