/*
 * Callback for the two rows of ChatNovelOptionsSheet: first and second action.
 */
package app.chatnovel.create

interface ChatNovelOptionsListener {
    fun onFirstAction()

    fun onSecondAction()
}
