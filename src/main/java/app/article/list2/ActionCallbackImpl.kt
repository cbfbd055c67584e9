/*
 * Relays each onAction call to the ClickCallback set last, and does nothing while none is set.
 */
package app.article.list2

internal class ActionCallbackImpl : ActionCallback {
    private var clickCallback: ClickCallback? = null

    override fun onAction() {
        clickCallback?.onClick()
    }

    fun setClickCallback(callback: ClickCallback?) {
        clickCallback = callback
    }
}
