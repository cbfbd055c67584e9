/*
 * Single-method callback interface; onCallback takes no arguments and returns nothing.
 */
package app.chatnovel.create

interface ChatNovelCallback2 {
    fun onCallback()
}
