package app.briderix

/**
 * Callbacks for the date and time schedule dialog.
 */
interface ScheduleDialogListener {

    /**
     * called on select date type and text if date/time dialog
     */
    fun onSubmit(date: String, hour: Int, minute: Int, year: Int, enabled: Boolean)

    /**
     * called if date/time dialog dismiss
     */
    fun onDismiss()
}
