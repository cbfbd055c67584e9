/*
 * Lists the edit kinds, each with the integer code sent to listeners.
 */
package app.wordedit

enum class EditType(val code: Int) {
    ADD_CONTENT(1),
    UPDATE_CONTENT(2),
    FIX_WORD(3),
    OTHER(4)
}
