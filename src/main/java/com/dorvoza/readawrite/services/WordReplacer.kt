package com.dorvoza.readawrite.services

import android.content.Context
import com.dorvoza.readawrite.R
import org.jsoup.nodes.Element
import org.jsoup.nodes.TextNode

/**
 * Replaces written words by the form the speech engine should say (R.array.tts_word_replacements,
 * entries "written=spoken"), and cuts a queued word so that speech resumes at a character offset.
 */
class WordReplacer(context: Context) {

    private val replacements: List<Pair<Regex, String>> =
        context.resources.getStringArray(R.array.tts_word_replacements).mapNotNull { entry ->
            val written = entry.substringBefore('=', "").trim()
            if (written.isEmpty()) null
            else Regex("\\b${Regex.escape(written)}\\b", RegexOption.IGNORE_CASE) to
                    entry.substringAfter('=').trim()
        }

    /** Applies the replacements to every text node under [element], leaving its markup alone. */
    fun replaceInTextNodes(element: Element) {
        if (replacements.isEmpty()) return
        element.textNodes().forEach { replaceIn(it) }
        element.children().forEach { replaceInTextNodes(it) }
    }

    private fun replaceIn(node: TextNode) {
        val text = replacements.fold(node.wholeText) { acc, (regex, spoken) -> acc.replace(regex, spoken) }
        if (text != node.wholeText) node.text(text)
    }

    /**
     * Drops the first [offset] spoken characters of [html], keeping its tags; null when no spoken
     * character is left.
     */
    fun sliceHtml(html: String, offset: Int): String? {
        val out = StringBuilder()
        var skipped = 0
        var kept = 0
        var inTag = false
        var i = 0
        while (i < html.length) {
            val c = html[i]
            val unit = if (!inTag && c == '&') entityAt(html, i) ?: "&" else c.toString()
            when {
                c == '<' -> { inTag = true; out.append(c) }
                inTag -> { if (c == '>') inTag = false; out.append(c) }
                skipped < offset -> skipped++
                else -> { kept++; out.append(unit) }
            }
            i += unit.length
        }
        return if (kept == 0) null else out.toString()
    }

    private val entity = Regex("&(#[0-9]+|#[xX][0-9a-fA-F]+|[A-Za-z][A-Za-z0-9]*);")

    /** The whole character entity starting at [i] in [html], or null when none starts there. */
    private fun entityAt(html: String, i: Int): String? {
        val end = html.indexOf(';', i)
        if (end < 0) return null
        val s = html.substring(i, end + 1)
        return if (entity.matches(s)) s else null
    }
}
