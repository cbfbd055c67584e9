/*
 * View side of character selection, exposing items and receiving presenter outcomes.
 */
package app.chatnovel.create

interface SelectionView {
    val items: List<CharacterItem>?

    fun onSelectionFinished()

    fun showCantDeselectMessage()
}
