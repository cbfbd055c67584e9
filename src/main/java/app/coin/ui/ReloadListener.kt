/*
 * Single callback through which a view asks its owner to reload.
 */
package app.coin.ui

interface ReloadListener {
    fun onReload()
}
