/*
 * Single-method callback interface whose onAction takes no arguments and returns nothing.
 */
package app.chatnovel.create

interface ChatNovelCallback {
    fun onAction()
}
