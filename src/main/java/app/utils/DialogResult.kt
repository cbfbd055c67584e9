/*
 * The two outcomes DialogLifecycleImpl reports: confirmed or cancelled.
 */
package app.utils

sealed class DialogResult {
    object ConfirmedResult : DialogResult()
    object CancelledResult : DialogResult()
}
