/*
 * Dialog state: loadFail and textError describe a failed load, and the defaults mean no error.
 */
package app.imageprofile

data class UIState(
    val loadFail: Boolean = false,
    val textError: String = ""
)
