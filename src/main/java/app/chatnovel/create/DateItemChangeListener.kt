/*
 * Callback for being told that a DateItemViewModel has changed.
 */
package app.chatnovel.create

interface DateItemChangeListener {
    fun onItemChanged(item: DateItemViewModel)
}
