/*
 * Forwards a dismiss request to an optional Closeable, and does nothing once the listener is
 * cleared.
 */
package app.donate3

class DialogCloseHandler(private var listener: Closeable?) : Dismissable {
    fun setListener(listener: Closeable?) {
        this.listener = listener
    }

    override fun dismiss() {
        if (listener != null) {
            listener!!.close()
        }
    }
}
