package utils

private val IFRAME_TAG = Regex(
    "<iframe\\b[^>]*>.*?</iframe\\s*>|<iframe\\b[^>]*/?>",
    setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)
)

/** The html with every iframe element taken out. */
fun String.removeIframes(): String = replace(IFRAME_TAG, "")
