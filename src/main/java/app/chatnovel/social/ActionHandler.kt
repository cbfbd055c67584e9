/*
 * Extends the character selection listener with a pick-callback setter plus cancel and dismiss
 * actions.
 */
package app.chatnovel.social

interface ActionHandler : CharacterSelectListener {
    fun setListener(listener: CharacterPickCallback?)
    fun cancel()
    fun dismiss()
}
