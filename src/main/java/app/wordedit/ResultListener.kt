/*
 * Receives the integer code of the chosen edit kind from the dialog.
 */
package app.wordedit

interface ResultListener {
    fun onResult(result: Int)
}
