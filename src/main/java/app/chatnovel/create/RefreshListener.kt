/*
 * Callback with one no-argument method, onRefresh, that signals a refresh.
 */
package app.chatnovel.create

interface RefreshListener {
    fun onRefresh()
}
