/*
 * Declares save and dismiss actions and switches for enabling time and date input.
 */
package app.createnovel.schedule

interface ScheduleSettingListener {
    fun onSave()
    fun onDismiss()
    fun setTimeEnabled(enabled: Boolean)
    fun setDateEnabled(enabled: Boolean)
}
