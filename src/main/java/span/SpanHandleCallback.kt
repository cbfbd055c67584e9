package span

/**
 * Receives the taps on the links of a chapter's styled text.
 */
interface SpanHandleCallback {
    /** A link to another place of the chapter, by its item position. */
    fun onSeek(chapter: Int)

    /** A link inside the app. */
    fun onLink(url: String?)

    /** A footnote anchor, with the note's text. */
    fun onAnchor(message: String)

    /** A link to an outside address. */
    fun onUrl(url: String?)
}
