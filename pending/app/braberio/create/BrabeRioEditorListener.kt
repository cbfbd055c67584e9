package app.braberio.create

/**
 * Callbacks for pending image editing and text input.
 */
interface BrabeRioEditorListener {
    fun onEditRequested(item: PendingImageData)
    fun onRetry(item: PendingImageData)
    fun onToggle(enable: Boolean)
    fun onClear()
    fun onTextInput(text: String)
    fun onItemRemoved(item: PendingImageData)
    fun onRefresh()
}
