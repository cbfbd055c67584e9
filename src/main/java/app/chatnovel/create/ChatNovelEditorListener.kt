package app.chatnovel.create

import collaboration.ProfileViewModel

/**
 * Callbacks of the collaboration header (collaboration.ProfileViewModel) in the chat novel summary list.
 */
interface ChatNovelEditorListener {
    fun onEditRequested(item: ProfileViewModel)
    fun onRetry(item: ProfileViewModel)
    fun onToggle(enable: Boolean)
    fun onClear()
    fun onTextInput(text: String)
    fun onItemRemoved(item: ProfileViewModel)
    fun onRefresh()
}
