package app.utils

/**
 * Rewrites of chapter HTML before it is shown: picture sources swapped for a local placeholder,
 * embedded frames turned into plain links, and the text's own colours dropped so that the
 * reader's dark themes apply.
 */
object HtmlUtil {

    private val IMG_SRC = Regex("(<img\\b[^>]*?\\bsrc\\s*=\\s*)(\"[^\"]*\"|'[^']*'|[^\\s>]+)", RegexOption.IGNORE_CASE)
    private val IFRAME = Regex("<iframe\\b([^>]*)>(.*?)</iframe\\s*>|<iframe\\b([^>]*)/?>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
    private val SRC_ATTR = Regex("\\bsrc\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))", RegexOption.IGNORE_CASE)
    private val STYLE_ATTR = Regex("(\\bstyle\\s*=\\s*)(\"([^\"]*)\"|'([^']*)')", RegexOption.IGNORE_CASE)
    private val COLOR_DECLARATION = Regex("(?<![-\\w])(color|background-color|background)\\s*:[^;\"']*;?", RegexOption.IGNORE_CASE)
    private val COLOR_ATTR = Regex("\\s(color|bgcolor)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)", RegexOption.IGNORE_CASE)

    /** Every picture of the HTML shows [source] instead of its own file. */
    fun replaceImageSource(html: String, source: String): String =
        IMG_SRC.replace(html) { it.groupValues[1] + "\"" + source + "\"" }

    /** Each embedded frame becomes a link to the page it showed (a frame without a source is dropped). */
    fun replaceIframesWithLinks(html: String): String =
        IFRAME.replace(html) { match ->
            val attributes = match.groupValues[1].ifEmpty { match.groupValues[3] }
            val src = SRC_ATTR.find(attributes)?.let { m -> m.groupValues.drop(2).firstOrNull { it.isNotEmpty() } }
            if (src.isNullOrEmpty()) "" else "<a href=\"$src\">$src</a>"
        }

    /** Removes the text and background colours that the HTML sets itself. */
    fun replaceForegroundAndBackgroundColor(html: String): String {
        val withoutStyles = STYLE_ATTR.replace(html) { match ->
            val quote = match.groupValues[2].first()
            val declarations = match.groupValues[3].ifEmpty { match.groupValues[4] }
            match.groupValues[1] + quote + COLOR_DECLARATION.replace(declarations, "").trim() + quote
        }
        return COLOR_ATTR.replace(withoutStyles, "")
    }
}
