package app.cyritec.ui

/**
 * Called when the content should be loaded again.
 */
interface ReloadListener {
    fun onReload()
}
