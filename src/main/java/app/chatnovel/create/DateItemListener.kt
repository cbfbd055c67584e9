/*
 * Callbacks for a date/time picker item: selecting, clearing and toggling the date or time, and
 * dismissing the picker.
 */
package app.chatnovel.create

interface DateItemListener {
    fun onDateSelected(item: DateItemViewModel)
    fun onDateCleared(item: DateItemViewModel)
    fun onTimeSelected(item: DateItemViewModel)
    fun onTimeCleared(item: DateItemViewModel)
    fun onTimeToggled(item: DateItemViewModel)
    fun onDateToggled(item: DateItemViewModel)
    fun onDismissed()
}
