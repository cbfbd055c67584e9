/*
 * Turns chapter HTML into text-to-speech input. buildSpeechSegments parses the HTML with Jsoup,
 * picks top-level paragraphs and lists, and applies word replacements. It then prepends the
 * chapter title, flattens lists into text with break tags, and adds spoken pauses around spoiler
 * runs. Each element's HTML goes through splitByBreaks, which cuts it at quotation marks into
 * chunks of at most MAX_CHUNK_SIZE characters. The results are stored by element index in a map
 * that belongs to the instance and is returned from every call.
 */
package com.dorvoza.readawrite.services

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.ArticleChapter
import org.jsoup.nodes.Element
import app.utils.UiHelper
import java.util.HashMap

class TtsTextProcessor {

    companion object {
        private const val MAX_CHUNK_SIZE = 1000
    }

    /**
     * Jsoup's append parses the string as HTML, so the 500 ms break becomes a child element after
     * the localized pause word; the long variant below does the same with 1000 ms.
     */
    private fun Element.appendShortPause() {
        val pauseText = "${UiHelper.getString(R.string.tts_short_pause)} <break time=\"500ms\"/>"
        this.append(pauseText)
    }

    private fun Element.appendLongPause() {
        val pauseText = "${UiHelper.getString(R.string.tts_long_pause)} <break time=\"1000ms\"/>"
        this.append(pauseText)
    }

    /**
     * Children whose tagName() is "ol" are skipped, so nested ordered-list text is not read twice when
     * expandLists recurses into it.
     */
    private fun Element.getTextWithoutLists(): String {
        val sb = StringBuilder(this.ownText())
        for (child in this.children()) {
            if (child.tagName() != "ol") {
                sb.append(child.ownText())
            }
        }
        return sb.toString()
    }

    /**
     * Only direct sup children with data-footnote-id are dropped; markers nested deeper stay and
     * are read.
     */
    private fun Element.removeFootnoteLinks() {
        val footnoteLinks = this.children()
            .filter { it.tagName() == "sup" && it.hasAttr("data-footnote-id") }
        for (footnoteLink in footnoteLinks) {
            footnoteLink.remove()
        }
    }

    /**
     * Replaces this list's markup with one flat string: each li gets its number when its parent is
     * an ol, then its text, then a 500 ms break, and the first directly nested list is walked
     * right after its item. Example: an ol holding A and B, with B holding a ul with C, becomes 1,
     * break, A, break, 2, break, B, break, C, break.
     */
    private fun Element.expandLists() {
        var combinedHtml = ""

        fun appendListItems(element: Element) {
            element.children().forEachIndexed { index, item ->
                if (item.tagName() == "li") {
                    // The number is the child's position among all children plus one, so non-li
                    // children also advance it, and a nested ol restarts at 1.
                    val orderedLabel =
                        if (item.parent()?.tagName() == "ol") "${index + 1} <break time=\"500ms\"/>" else ""
                    combinedHtml += orderedLabel + item.getTextWithoutLists() + " <break time=\"500ms\" />"

                    // Always check if the list item has nested lists
                    val nestedList = item.selectFirst("> ul, > ol")
                    if (nestedList != null) {
                        appendListItems(nestedList)
                    }
                }
            }
        }

        appendListItems(this)

        this.html(combinedHtml)
    }

    /**
     * True when any ancestor's class attribute contains spoiler-content as a substring, so longer
     * class names containing it also count.
     */
    private fun isInSpoiler(element: Element): Boolean {
        return element.parents().any { ancestor ->
            ancestor?.className()?.contains("spoiler-content") == true
        }
    }

    /**
     * Cuts text into trimmed pieces of at most maxChunkSize characters, ending each piece after
     * the last whitespace in its window. Example with a size of 10: in "hello world again" the
     * first window ends on the d of world, so the cut steps back to index 6, giving hello, then
     * world, then again. Empty input gives an empty list.
     */
    private fun splitIntoChunks(text: String, maxChunkSize: Int): List<String> {
        val chunks = mutableListOf<String>()
        var start = 0

        while (start < text.length) {
            var end = minOf(start + maxChunkSize, text.length)
            if (end < text.length && !text[end].isWhitespace()) {
                while (end > start && !text[end - 1].isWhitespace()) {
                    end--
                }
            }
            if (end == start) end = minOf(start + maxChunkSize, text.length)
            chunks.add(text.substring(start, end).trim())
            start = end
        }
        return chunks
    }

    fun splitQuotedSegments(text: String): List<Pair<Boolean, List<String>>> {
        // Alternatives in order: the whole text when it holds exactly one quote character, so a
        // lone apostrophe starts no quote; a pair of the same straight quote; a run without
        // straight or opening curly quotes; an opening curly quote up to the next closing one.
        val regex = """^(?=[^'"‘“’”]*['"‘“’”][^'"‘“’”]*$).+$|(['"])(.*?)\1|[^"'‘“]+|([‘“])(.*?)([’”])""".toRegex()
        return regex.findAll(text).map { match ->
            val doubleQuoted = match.groupValues[1]
            val doubleQuotedContent = match.groupValues[2]
            val singleQuotedContent = match.groupValues[4]

            when {
                doubleQuoted.isNotEmpty() -> true to splitIntoChunks(
                    doubleQuotedContent,
                    MAX_CHUNK_SIZE
                )

                singleQuotedContent.isNotEmpty() -> true to splitIntoChunks(
                    singleQuotedContent,
                    MAX_CHUNK_SIZE
                )

                else -> false to splitIntoChunks(match.value, MAX_CHUNK_SIZE)
            }
        }.toList()
    }

    /**
     * Break tags hold straight double quotes, which splitQuotedSegments would read as a quoted
     * pair, and a space that chunking could cut at, so each tag is swapped for a placeholder first
     * and restored in every chunk afterwards.
     */
    fun splitByBreaks(text: String): List<Pair<Boolean, List<String>>> {
        val breakRegex = """<break\s+time="([0-9]+ms)"\s*/>""".toRegex()
        val breaksMap = mutableMapOf<String, String>()
        var updatedText = text

        val breakMatches = breakRegex.findAll(text)
        breakMatches.forEachIndexed { index, matchResult ->
            val placeholder = "BREAK_PLACEHOLDER_${index}_"
            breaksMap[placeholder] = matchResult.value
            updatedText = updatedText.replace(matchResult.value, placeholder)
        }

        val quotedSegments = splitQuotedSegments(updatedText)

        return quotedSegments.map { (isQuoted, segments) ->
            isQuoted to segments.map { segment ->
                breaksMap.entries.fold(segment) { acc, entry ->
                    acc.replace(entry.key, entry.value)
                }
            }
        }
    }

    private val segmentsByPage = HashMap<Int, List<Pair<Boolean, List<String>>>>()

    fun buildSpeechSegments(
        articleChapter: ArticleChapter,
        replacer: WordReplacer?,
        content: String,
    ): HashMap<Int, List<Pair<Boolean, List<String>>>> {
        val doc = org.jsoup.Jsoup.parse(content)
        // Selects paragraphs, plus lists not nested in another list, outside footnote sections and
        // .letterContent; nested lists are read through their top-level list's expandLists.
        val fixedElements =
            doc.select("p:not(section.footnotes p, .letterContent p), ol:not(section.footnotes ol, ol ol, ul ol, .letterContent ol), ul:not(section.footnotes ul, ul ul, ol ul, .letterContent ul)")

        // Apply word replacements
        fixedElements.forEach { element ->
            replacer?.replaceInTextNodes(element)
        }

        val spokenElements = fixedElements.firstOrNull()
        spokenElements?.let {
            val chapterIntro =
                "${articleChapter.chapterTitle} ${articleChapter.chapterSubtitle}  <break time=\"2000ms\"/> "
            it.html("$chapterIntro${it.html()}")
        }

        var spelledElements: MutableList<Element> = mutableListOf()

        // Process elements
        var previousWasSpoiler = false
        // previousWasSpoiler tracks runs of spoiler elements. The first element of a run only gets
        // a short pause. Later ones are cleaned like normal elements. The first element after a
        // run is cleaned and gets a long pause.
        fixedElements.forEach { element ->
            val isCurrentSpoiler = isInSpoiler(element)

            when {
                isCurrentSpoiler && !previousWasSpoiler -> {
                    element.appendShortPause()
                    spelledElements.add(element)
                }

                isCurrentSpoiler && previousWasSpoiler -> {
                    when (element.tagName()) {
                        "p" -> {
                            element.removeFootnoteLinks()
                            spelledElements.add(element)
                        }

                        "ol", "ul" -> {
                            element.expandLists()
                            spelledElements.add(element)
                        }

                        else -> {
                            spelledElements.add(element)
                        }
                    }
                }

                !isCurrentSpoiler && previousWasSpoiler -> {
                    // Transition from spoiler to non-spoiler
                    when (element.tagName()) {
                        "p" -> element.removeFootnoteLinks()
                        "ol", "ul" -> element.expandLists()
                    }
                    element.appendLongPause()
                    spelledElements.add(element)
                }

                else -> {
                    when (element.tagName()) {
                        "p" -> {
                            element.removeFootnoteLinks()
                            spelledElements.add(element)
                        }

                        "ol", "ul" -> element.expandLists().also {
                            spelledElements.add(element)
                        }

                        else -> {
                            spelledElements.add(element) // Add non-special elements directly
                        }
                    }
                }
            }

            previousWasSpoiler = isCurrentSpoiler
        }

        // After processing all elements, check if the last element is a spoiler
        if (previousWasSpoiler) {
            spelledElements.lastOrNull()?.appendLongPause()
        }

        // Split processed text into segments
        spelledElements.forEachIndexed { index, element ->
            val text = if (element.text().isEmpty()) " " else element.html()
            // An element with no text was sent as a single space, so every index still gets an
            // entry; all others pass their HTML, break tags included.
            val segments = splitByBreaks(text)
            segmentsByPage[index] = segments
        }

        return segmentsByPage
    }
}
