package app.spacing

/**
 * Called by a FlowLayout once it has drawn its lines, so the host can size itself to them.
 */
interface DrawCallback {
    fun onDrawn()
}
