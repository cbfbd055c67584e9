package helpers

/**
 * The reader's clean-up of chapter html before ContentParser reads it. The content has already
 * been rewritten on load (IArticleManager.fixContentColors, iframes removed for the alternate
 * version) and the tagsoup parser takes html as it comes, so it passes through unchanged.
 */
object HtmlCleaner {
    fun clean(html: String): String = html
}
