/*
 * Connects a character chooser to its caller. Item selection and cancel go to the registered
 * callback, and then the view is closed through Dismissable.
 */
package app.chatnovel.social

import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChatNovelSocialChooseImageCharacterViewModel

class CharacterPickPresenter(private val view: Dismissable) : ActionHandler {
    private var listener: CharacterPickCallback? = null

    override fun dismiss() {
        view.dismiss()
    }

    /**
     * When no listener is set, neither the callback nor the dismiss runs.
     */
    override fun cancel() {
        listener?.also { listener ->
            listener.onCancel()
            view.dismiss()
        }
    }

    override fun setListener(newListener: CharacterPickCallback?) {
        listener = newListener
    }

    override fun onCharacterSelected(item: ChatNovelSocialChooseImageCharacterViewModel) {
        listener?.also { listener ->
            listener.onCharacterPicked(item.model)
            view.dismiss()
        }
    }
}
