/*
 * Single-method callback taking a dialog's name and its outcome; lambdas can implement it.
 */
package app.utils

fun interface DialogChoiceListener {
    fun onChoice(dialogName: String, choice: DialogChoice)
}
