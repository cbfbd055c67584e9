/*
 * The two outcomes a choice dialog reports: dismissed or confirmed.
 */
package app.utils

sealed class DialogChoice {
    object DismissedChoice : DialogChoice()
    object ConfirmedChoice : DialogChoice()
}
