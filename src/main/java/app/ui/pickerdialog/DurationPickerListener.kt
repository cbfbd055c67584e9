/*
 * Receives a picked amount with its unit label, or a cancellation.
 */
package app.ui.pickerdialog

interface DurationPickerListener {
    fun onCancelled()

    fun onPicked(duration: Int, unit: String)
}
