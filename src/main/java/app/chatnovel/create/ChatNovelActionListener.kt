/*
 * Callbacks for sharing, saving a draft by image url, cancelling and selecting text.
 */
package app.chatnovel.create

interface ChatNovelActionListener {
    fun onShare(imageUrl: String)
    fun onSaveDraft(imageUrl: String, enabled: Boolean)
    fun onCancel()
    fun onSelectText(text: String)
}
