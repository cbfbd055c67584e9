/*
 * Presenter that toggles selection flags on the attached view's character items, refuses to
 * deselect ids in cantDeselectIds, and posts the chosen models on the EventBus.
 */
package app.chatnovel.create

import app.ui.util.EventBus
import app.ui.util.getBooleanValue
import app.ui.util.setBooleanValue

class CharacterSelectPresenterImpl(private val cantDeselectIds: List<Int>) : CharacterSelectPresenter {
    var view: SelectionView? = null
        private set

    override fun attachView(view: SelectionView?) {
        this.view = view
    }

    override fun selectAll() {
        view?.items?.let {
            it.forEach { item ->
                item.selected.setBooleanValue(true)
            }
        }
    }

    override fun onItemClicked(item: CharacterItem) {
        // Only a selected item whose model id is protected is refused; an unselected protected
        // item can still be selected.
        if (item.selected.getBooleanValue() && item.model.id in cantDeselectIds) {
            view?.showCantDeselectMessage()
            return
        }
        item.selected.setBooleanValue(!item.selected.getBooleanValue())
    }

    override fun onCancelSelection() {
        view?.onSelectionFinished()
    }

    override fun deleteSelected() {
        view?.items?.let {
            // Selected models are wrapped in SelectedCharactersHolder and posted before the view
            // is told selection finished; with no view or no items nothing is posted.
            EventBus.post(it.filter { it2 -> it2.selected.getBooleanValue() }.map { it2 -> it2.model }.let(::SelectedCharactersHolder))
            view?.onSelectionFinished()
        }
    }
}
