/*
 * The three outcomes a dialog can report to its listener.
 */
package app.utils

sealed class DialogResult2 {
    object Confirmed : DialogResult2()
    object Dismissed : DialogResult2()
    object Closed : DialogResult2()
}
