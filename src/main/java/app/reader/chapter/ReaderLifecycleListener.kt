/*
 * Callbacks for a reader part being shown, hidden or destroyed.
 */
package app.reader.chapter

interface ReaderLifecycleListener {
    fun onShow()
    fun onHide()
    fun onDestroy()
}
