/*
 * Single-method callback that ActionCallbackImpl implements by forwarding to a ClickCallback.
 */
package app.article.list2

internal fun interface ActionCallback {
    fun onAction()
}
