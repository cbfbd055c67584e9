/*
 * Defines a callback that is told when the selected letter holder changes, possibly to null.
 */
package app.chatnovel.reader

interface LetterSelectionListener {

    fun onLetterChanged(letter: ChatLetterHolder?)
}
