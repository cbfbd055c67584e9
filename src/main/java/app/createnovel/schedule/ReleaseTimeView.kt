/*
 * Declares what a date and time picker view offers, including registering a
 * ReleaseScheduleCallback.
 */
package app.createnovel.schedule

interface ReleaseTimeView {
    fun showTimePicker()
    fun setCallback(callback: ReleaseScheduleCallback?)
    fun showDatePicker()
    fun setDate(year: Int, month: Int, day: Int)
    fun setTime(hour: Int, minute: Int)
    fun setEnabled(enabled: Boolean)
    fun onDestroyView()
}
