package app.donate3

interface Closeable {

    /**
     * Close this element.
     */
    fun close()
}
