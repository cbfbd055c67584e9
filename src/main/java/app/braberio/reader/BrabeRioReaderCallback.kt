package app.braberio.reader

/**
 * Told when the reader becomes visible and when it is hidden.
 */
interface BrabeRioReaderCallback {

    fun onReaderShown()

    fun onReaderHidden()
}
