/*
 * Contract for a presenter driving multi-select of characters on a view.
 */
package app.chatnovel.create

interface CharacterSelectPresenter {
    fun attachView(view: SelectionView?)

    fun selectAll()

    fun onItemClicked(item: CharacterItem)

    fun onCancelSelection()

    fun deleteSelected()
}
