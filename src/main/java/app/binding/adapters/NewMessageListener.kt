/*
 * Three callbacks that an implementer receives from the bound view.
 */
package app.binding.adapters

interface NewMessageListener {
    fun onNewMessageClicked()
    fun onEndReached()
    fun clearState()
}
