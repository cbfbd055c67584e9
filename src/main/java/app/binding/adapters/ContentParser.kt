/*
 * Converts an HTML or XHTML string into an HtmlModel by running a SAX reader over it with
 * HtmlBlockHandler as the content handler. The handler turns start, end and character events into
 * a flat list of tokens. When a block element closes at nesting depth zero, the gathered tokens
 * become one HtmlBlockModel in the block list. Text inside head goes to a separate buffer, and
 * each closing style element is parsed and merged into a shared style object, which can also start
 * from given style files. Footnote bodies and links to them are tracked in an id-keyed map that is
 * returned with the blocks.
 */
package app.binding.adapters

import app.html.HtmlModel
import app.html2.HtmlBlockContentModel
import app.html2.HtmlBlockModel
import app.html2.HtmlBlockType
import app.html2.HtmlFootnoteModel
import app.html2.HtmlFootnoteType
import app.utils.Logger2
import java.io.File
import java.io.IOException
import java.io.StringReader
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.InputSource
import org.xml.sax.Locator
import org.xml.sax.SAXException
import org.xml.sax.XMLReader
import org.xml.sax.helpers.XMLReaderFactory

/**
 * Парсер html контента. На входе получает html или xhtml
 *
 * Содержимое разбивается на блоки. Блок формируется, когда закрывается элемент верхнего уровня:
 * <p>, <ul>, <ol>, <li>, <div>, <blockquote> или заголовок <h1>-<h6>.
 * Строчные теги (<span>, <b>, <i>, <a> и т.д.) сохраняются внутри текущего блока.
 * Стили из <head> и из переданных файлов собираются в общий набор стилей.
 */
class ContentParser {
    /**
     * Each factory call creates a fresh reader and a fresh handler, so no parsing state is shared
     * between calls.
     */
    companion object {

        /**
         * Delegates with no style files, so only styles found inside head are collected.
         */
        @JvmStatic
        fun parse(src: String): HtmlModel {
            return parseWithStyles(src)
        }

        /**
         * The depth argument becomes the handler's listDepth. Only the value 1 changes anything:
         * ul and ol elements then also take their data-parid as the block's paragraph id. No style
         * files are read.
         */
        @JvmStatic
        fun parseWithDepth(src: String, depth: Int): HtmlModel {

            // The SAX reader is loaded by class name; XMLReaderFactory throws SAXException if that
            // class cannot be found.
            val reader = XMLReaderFactory.createXMLReader("org.ccil.cowan.tagsoup.Parser")
            // создаем наш парсер
            val parser = HtmlBlockHandler(src, reader, null, depth)
            return parser.build()
        }

        /**
         * Style paths are read in list order when the handler is constructed, before any parsing
         * starts.
         */
        fun parseWithStyles(src: String, filesWithStyles: List<String>? = null): HtmlModel {
            val reader = XMLReaderFactory.createXMLReader("org.ccil.cowan.tagsoup.Parser")
            // создаем наш парсер
            val parser = HtmlBlockHandler(src, reader, filesWithStyles)
            return parser.build()
        }
    }

    /**
     * Single-use SAX handler. Its buffers, counters and the anchors map are never reset, so build
     * should be called once per instance.
     */
    class HtmlBlockHandler(
        private val source: String,
        private val reader: XMLReader,
        private val stylePaths: List<String>?,
        private val listDepth: Int? = null
    ) : ContentHandler {

        private var lastBlock: HtmlBlockModel? = null
        private var contentEnabled: Boolean = false
        /**
         * Set by an li whose id contains "footnote", and cleared by the next closing cite.
         */
        private var inFootnote: Boolean = false
        /**
         * True between the opening and closing cite inside a footnote. While it is set, text
         * flushed by inline tags is also appended to currentNote.
         */
        private var inNoteText: Boolean = false
        /**
         * Number of blocks emitted so far, which is also the index the block now being built will
         * get; footnote links record it as their position.
         */
        private var blockCount: Int = 0
        /**
         * Taken from data-parid and cleared after every emitted block, so it never carries over
         * into the next block.
         */
        private var paragraphId: Int? = null
        /**
         * Routes element events to the head or body handlers and routes characters to styleBuffer
         * instead of textBuffer.
         */
        private var inHead: Boolean = false
        /**
         * Set when any element in the current block has the id cartoonContent. It makes that block
         * CARTOON and is reset when the block is emitted.
         */
        private var cartoon = false

        /**
         * Count of open block elements. A block is emitted only when this returns to 0, so nested
         * li elements inside a ul end up in one block.
         */
        private var depth: Int = 0
        private var textBuffer = StringBuilder()
        private var styleBuffer = StringBuilder()
        /**
         * Tokens of the block currently being built; replaced with a new list after each emitted
         * block.
         */
        private var tokens = ArrayList<HtmlBlockContentModel>()
        private var blocks = ArrayList<HtmlBlockModel>()
        /**
         * Footnotes keyed by id. Footnote bodies and links to them are both stored here.
         */
        private var anchors = HashMap<String, HtmlFootnoteModel>()
        private var currentNote: HtmlFootnoteModel = HtmlFootnoteModel()
        /**
         * data-letter values from div elements in the current block, cleared when the block is
         * emitted.
         */
        private val letters = ArrayList<String>()

        /**
         * Merged styles from the files and from head style elements. It is passed to each block
         * when the block is created.
         */
        private var cover: StyleSheet.ImageResource? = null

        /**
         * The first existing file becomes the base, and later files are appended into it. Paths
         * that do not exist are skipped, so cover stays null when none exist, until a head style
         * sets it.
         */
        init {
            if (stylePaths != null) {
                var ans: StyleSheet.ImageResource? = null
                for (stylePath in stylePaths) {
                    val file = File(stylePath)
                    if (file.exists()) {
                        val fileStyle = StyleSheet.ImageResource.fromFile(file)
                        ans?.let {
                            it.append(fileStyle)
                        } ?: kotlin.run {
                            ans = fileStyle
                        }
                    }
                }
                if (ans != null) {
                    cover = ans
                }
            }
        }

        /**
         * Inline text is carried by the closing token: for <b>bold</b>, startInlineTag emits
         * START_TAG b with empty text, and this emits END_TAG b with "bold".
         */
        private fun endInlineTag(localName: String) {
            Logger2.logCheck("end tag $textBuffer")
            tokens.add(
                HtmlBlockContentModel(
                    localName,
                    if (textBuffer.isEmpty()) "" else textBuffer.toString(),
                    null,
                    type = HtmlBlockType.END_TAG
                )
            )
            // This keeps footnote text from inner inline tags in the note as well as in the block.
            if (inNoteText) {
                currentNote.content += textBuffer
            }
            // Starting a new buffer keeps the same text from being emitted again by the next
            // token.
            textBuffer = StringBuilder()
        }

        /**
         * Each close emits END_CONTENT with the buffered text. For <ul><li>a</li><li>b</li></ul>,
         * depth goes 1, 2, 1, 2, 1, 0, so only the closing ul builds a block, and that block holds
         * all the tokens.
         */
        private fun endBlock(localName: String) {
            depth--
            tokens.add(
                HtmlBlockContentModel(
                    localName, textBuffer.toString(), null, type = HtmlBlockType.END_CONTENT
                )
            )
            textBuffer = StringBuilder()
            if (depth == 0) {
                // && binds tighter than ||, so this holds for p, or for ul/ol when listDepth is 1,
                // and then only if a paragraph id was read.
                var www = if (localName == "p" ||
                    (listDepth != null && listDepth == 1) && (localName == "ul" || localName == "ol")
                ) {
                    paragraphId != null
                } else {
                    false
                }

                // буквы добавляются в блок, только если в нем нет видимого текста
                val letters: List<String>? = if (tokens.any { it.content.isNotBlank() }) {
                    null
                } else {
                    letters
                }

                val letters2 = letters?.toList() ?: listOf()
                for (letter in letters2) {
                    tokens.add(HtmlBlockContentModel("letter", letter, null, type = HtmlBlockType.LETTER))
                }

                // The block id is paragraphId only when www is true; otherwise it is -1.
                val lastBlock = HtmlBlockModel(
                    if (www) {
                        paragraphId ?: -1
                    } else {
                        -1
                    },
                    tokens,
                    cover,

                    type = if (cartoon) {
                        HtmlBlockType.CARTOON
                    } else if (letters2.isNotEmpty()) {
                        HtmlBlockType.LETTER
                    } else {
                        HtmlBlockType.TEXT
                    }
                )

                // The per-block state is reset here. tokens gets a new list rather than being
                // cleared, so the list passed to this block is not changed again by the handler.
                this.lastBlock = lastBlock
                this.blocks.add(lastBlock)
                cartoon = false
                this.letters.clear()
                paragraphId = null
                tokens = ArrayList()
                blockCount++
            }
        }

        /**
         * This is called before endInlineTag, while textBuffer still holds the cite text. That
         * text is added to what the note gathered from inner inline tags, and the note is
         * registered under its id.
         */
        private fun finishNote() {
            currentNote.content += textBuffer.toString()
            currentNote.isContent = true
            // A HashMap put replaces any earlier entry with the same id, including a link entry
            // made by startLink.
            anchors[currentNote.id] = currentNote
        }

        /**
         * The style text collected since the last style start is parsed and merged into cover, or
         * becomes cover if none exists yet.
         */
        private fun readStyle() {
            val ta = styleBuffer.toString()
            val img = StyleSheet.ImageResource.fromString(ta)
            if (cover != null) {
                cover?.append(img)
            } else {
                cover = img
            }
        }

        /**
         * Only a closing style element has any effect inside head.
         */
        private fun endHeadElement(localName: String) {
            if (localName.equals("style", true)) {
                readStyle()
            }
        }

        /**
         * Branch order matters: the footnote cite case must come before the plain cite case. img
         * and hr have no branch here, so they only get the START_TAG token from startBodyElement.
         */
        private fun endBodyElement(localName: String) {
            when {
                inFootnote && localName.equals("cite", true) -> {
                    // finishNote runs before inNoteText is cleared. endInlineTag then skips its
                    // own note append, so the cite text reaches the note exactly once.
                    finishNote()
                    inNoteText = false
                    inFootnote = false
                    endInlineTag(localName)
                }

                localName.equals("br", true) -> {
                    endInlineTag(localName)
                }

                // A section produces no token and does not change depth, so its content joins the
                // surrounding blocks.
                localName.equals("section", true) -> {}

                localName.equals("p", true) -> {
                    endBlock(localName)
                }

                localName.equals("ul", true) -> {
                    endBlock(localName)
                }

                localName.equals("ol", true) -> {
                    endBlock(localName)
                }

                localName.equals("li", true) -> {
                    endBlock(localName)
                }

                localName.equals("div", true) -> {
                    endBlock(localName)
                }

                localName.equals("span", true) -> {
                    endInlineTag(localName)
                }

                localName.equals("strong", true) -> {
                    endInlineTag(localName)
                }

                localName.equals("b", true) -> {
                    endInlineTag(localName)
                }

                localName.equals("em", true) -> {
                    endInlineTag(localName)
                }

                localName.equals("cite", true) -> {
                    endInlineTag(localName)
                }

                localName.equals("dfn", true) -> {
                    endInlineTag(localName)
                }

                localName.equals("i", true) -> {
                    endInlineTag(localName)
                }

                localName.equals("big", true) -> {
                    endInlineTag(localName)
                }

                localName.equals("small", true) -> {
                    endInlineTag(localName)
                }

                localName.equals("font", true) -> {
                    endInlineTag(localName)
                }

                localName.equals("blockquote", true) -> {
                    endBlock(localName)
                }

                localName.equals("tt", true) -> {
                    endInlineTag(localName)
                }

                localName.equals("a", true) -> {
                    endInlineTag(localName)
                }

                // A closing iframe emits no END_TAG token; only its opening START_TAG is recorded.
                localName.equals("iframe", true) -> {
                    contentEnabled = false
                }

                localName.equals("u", true) -> {
                    endInlineTag(localName)
                }

                localName.equals("del", true) -> {
                    endInlineTag(localName)
                }

                localName.equals("s", true) -> {
                    endInlineTag(localName)
                }

                localName.equals("strike", true) -> {
                    endInlineTag(localName)
                }

                localName.equals("sup", true) -> {
                    endInlineTag(localName)
                }

                localName.equals("sub", true) -> {
                    endInlineTag(localName)
                }

                // Matches two-character names such as h3 or H3; hr and h7 fail the digit range.
                localName.length == 2 && localName[0].lowercaseChar() == 'h' && localName[1] in '1'..'6' -> {
                    endBlock(localName)
                }
            }
        }

        /**
         * Starting a style element resets the buffer, which drops any head text gathered before
         * it, such as a title.
         */
        private fun startHeadElement(localName: String, attributes: Attributes) {
            when {
                localName.equals("style", true) -> {
                    resetStyleBuffer()
                }
            }
        }

        /**
         * epubId defaults to an empty string, so the contains check on footnotes never sees null.
         */
        private fun startBodyElement(localName: String, atts: Attributes) {
            val className = atts.getValue("", "class")
            val epubType = atts.getValue("epub:type")
            val epubId = atts.getValue("", "id") ?: ""

            if (!cartoon) {
                // getValue by qualified name "id". Once cartoon is set, it stays set until the
                // current block is emitted.
                if ("cartoonContent" == atts.getValue("id")) {
                    cartoon = true
                }
            }
            when {
                localName.equals("br", true) -> {
                }

                localName.equals("section", true) -> {
                }

                localName.equals("p", true) -> {
                    // The block is opened first. A non-numeric data-parid is ignored and leaves
                    // paragraphId unchanged.
                    startBlock(localName, atts)
                    atts.getValue("data-parid")?.let {
                        it.toIntOrNull()?.let {
                            paragraphId = it
                        }
                    }
                }

                localName.equals("ul", true) -> {
                    startBlock(localName, atts)
                    // Lists take a paragraph id only when listDepth is exactly 1.
                    if (listDepth != null && listDepth == 1) {
                        atts.getValue("data-parid")?.let {
                            it.toIntOrNull()?.let {
                                paragraphId = it
                            }
                        }
                    }
                }

                localName.equals("ol", true) -> {
                    startBlock(localName, atts)
                    if (listDepth != null && listDepth == 1) {
                        atts.getValue("data-parid")?.let {
                            it.toIntOrNull()?.let {
                                paragraphId = it
                            }
                        }
                    }
                }

                localName.equals("li", true) -> {
                    when {
                        // Matches any id containing footnote, for example footnote-3. The note
                        // starts before the block so the cite inside it can collect text.
                        epubId.contains("footnote") -> {
                            inFootnote = true
                            startFootnote(localName, atts)
                            startBlock(localName, atts)
                        }

                        else -> {
                            startBlock(localName, atts)
                        }
                    }
                }

                localName.equals("div", true) -> {
                    // The letter is kept for the block this div belongs to and is added only if
                    // that block ends with no visible text.
                    atts.getValue("", "data-letter")?.let {
                        letters.add(it)
                    }
                    startBlock(localName, atts)
                }

                localName.equals("span", true) -> {
                    startInlineTag(localName, atts)
                }

                localName.equals("strong", true) -> {
                    startInlineTag(localName, atts)
                }

                localName.equals("b", true) -> {
                    startInlineTag(localName, atts)
                }

                localName.equals("em", true) -> {
                    startInlineTag(localName, atts)
                }

                localName.equals("cite", true) -> {
                    // Outside a footnote li, a cite is an ordinary inline tag.
                    if (inFootnote) {
                        inNoteText = true
                    }
                    startInlineTag(localName, atts)
                }

                localName.equals("dfn", true) -> {
                    startInlineTag(localName, atts)
                }

                localName.equals("i", true) -> {
                    startInlineTag(localName, atts)
                }

                localName.equals("big", true) -> {
                    startInlineTag(localName, atts)
                }

                localName.equals("small", true) -> {
                    startInlineTag(localName, atts)

                }

                localName.equals("font", true) -> {
                    startInlineTag(localName, atts)

                }

                localName.equals("blockquote", true) -> {
                    startBlock(localName, atts)

                }

                localName.equals("tt", true) -> {
                    startInlineTag(localName, atts)

                }

                localName.equals("a", true) -> {
                    // startLink runs before startInlineTag, so the link records blockCount before
                    // any buffered text is flushed.
                    startLink(localName, atts)
                    startInlineTag(localName, atts)

                }

                localName.equals("u", true) -> {
                    startInlineTag(localName, atts)

                }

                localName.equals("del", true) -> {
                    startInlineTag(localName, atts)

                }

                localName.equals("s", true) -> {
                    startInlineTag(localName, atts)

                }

                localName.equals("strike", true) -> {
                    startInlineTag(localName, atts)
                }

                localName.equals("sup", true) -> {
                    startInlineTag(localName, atts)
                }

                localName.equals("sub", true) -> {
                    startInlineTag(localName, atts)
                }

                // iframe, hr and img only emit START_TAG. Their closing tags emit nothing.
                localName.equals("iframe", true) -> {
                    startInlineTag(localName, atts)

                }

                localName.equals("hr", true) -> {
                    startInlineTag(localName, atts)
                }

                localName.length == 2 && localName[0].lowercaseChar() == 'h' && localName[1] in '1'..'6' -> {
                    startBlock(localName, atts)
                }

                localName.equals("img", true) -> {
                    startInlineTag(localName, atts)
                }

            }
        }

        /**
         * Text buffered before an inline tag is wrapped in a WITHOUT_NEW_LINE pair so it keeps its
         * place. For <p>Hello <b>x</b>, the tokens are START_CONTENT p,
         * START_CONTENT_WITHOUT_NEW_LINE, END_CONTENT_WITHOUT_NEW_LINE "Hello ", START_TAG b,
         * END_TAG b "x".
         */
        private fun startInlineTag(localName: String, attributes: Attributes) {
            Logger2.logCheck("start tag $textBuffer")
            if (tokens.isNotEmpty() && textBuffer.isNotEmpty()) {
                tokens.add(HtmlBlockContentModel("withoutNewLine", "", null, type = HtmlBlockType.START_CONTENT_WITHOUT_NEW_LINE))
                tokens.add(HtmlBlockContentModel("withoutNewLine", textBuffer.toString(), null, type = HtmlBlockType.END_CONTENT_WITHOUT_NEW_LINE))
                if (inNoteText) {
                    currentNote.content += textBuffer
                }
                textBuffer = StringBuilder()
            }
            // When tokens is empty, as for text between two top-level blocks, the buffered text is
            // dropped here.
            textBuffer = StringBuilder()
            tokens.add(HtmlBlockContentModel(localName, "", attributes, type = HtmlBlockType.START_TAG))
        }

        /**
         * The text buffer is not flushed, so text before a nested block start goes into the next
         * token that is emitted.
         */
        private fun startBlock(localName: String, attributes: Attributes) {
            depth++
            tokens.add(HtmlBlockContentModel(localName, "", attributes, type = HtmlBlockType.START_CONTENT))
        }

        private fun startFootnote(localName: String, attributes: Attributes) {
            val value = attributes.getValue("", "id")
            if (value != null) {
                // currentNote is replaced only when the li has an id. Its content then starts
                // empty and fills through the cite.
                currentNote = HtmlFootnoteModel(HtmlFootnoteType.CONTENT_TYPE, id = value,)
            }
        }

        private fun startLink(localName: String, attributes: Attributes) {
            when {
                // ссылка на уже известную сноску запоминает номер блока, иначе регистрируется новая ссылка на сноску
                attributes.getValue("", "href") != null -> {
                    val p = attributes.getValue("", "href")
                    val epubId = attributes.getValue("", "id")
                    p.let {
                        val model = anchors[it.replace("#", "")]
                        if (model != null) {
                            // When the footnote body was seen earlier, the link records the index
                            // of the block that contains it.
                            model.footnoteIndex = blockCount
                            anchors[model.id] = model
                        } else if (epubId != null) {
                            // When the body has not been seen yet and the link has its own id, a
                            // link entry is stored under that id.
                            currentNote = HtmlFootnoteModel(
                                HtmlFootnoteType.INDEX_TYPE,
                                id = epubId,
                                href = p,
                                content = "",
                                contentIndex = blockCount
                            )
                            anchors[currentNote.id] = currentNote
                        }
                    }
                }

                else -> {

                }
            }
        }

        private fun resetStyleBuffer() {
            styleBuffer = StringBuilder()
        }

        /**
         * The handler attaches itself to the reader and parses the whole source. IO and SAX errors
         * are rethrown as RuntimeException with the original as cause.
         */
        fun build(): HtmlModel {
            reader.contentHandler = this
            try {
                reader.parse(InputSource(StringReader(source)))
            } catch (ex: IOException) {
                throw RuntimeException(ex)
            } catch (ex: SAXException) {
                throw RuntimeException(ex)
            }

            // Text left after the last block becomes a final block with id -1 and a single END_TAG
            // p token. Tokens of a block that never returned to depth 0 are not included.
            if (textBuffer.isNotEmpty()) {
                val lastBlock = HtmlBlockModel(
                    -1,
                    listOf(HtmlBlockContentModel("p", textBuffer.toString(), null, type = HtmlBlockType.END_TAG)),
                    cover,
                    type = if (cartoon) {
                        HtmlBlockType.CARTOON
                    } else {
                        HtmlBlockType.TEXT
                    }
                )
                blocks.add(lastBlock)
                cartoon = false
            }

            return HtmlModel(blocks, anchors)
        }

        /**
         * Runs of spaces and newlines collapse to one space, judged against the previous character
         * of this chunk or of the buffer. With buffer "ab" and chunk "  c\n\nd", " c d" is
         * appended. When the buffer is empty, it counts as ending in a newline, so leading
         * whitespace is dropped. Tabs are kept as they are.
         */
        override fun characters(ch: CharArray, start: Int, length: Int) {
            val buffer = if (inHead) {
                styleBuffer
            } else {
                textBuffer
            }
            val letters = StringBuilder()
            for (i in start until length + start) {
                when (ch[i]) {
                    ' ', '\n' -> {
                        var lastEnd = if (letters.isEmpty()) {
                            if (buffer.isEmpty()) {
                                '\n'
                            } else {
                                buffer[buffer.length - 1]
                            }
                        } else {
                            letters[letters.length - 1]
                        }
                        if (lastEnd != ' ' && lastEnd != '\n') {
                            letters.append(' ')
                        }
                    }

                    else -> {
                        letters.append(ch[i])
                    }
                }
            }
            buffer.append(letters)
        }

        override fun endDocument() {
        }

        /**
         * A closing head leaves head mode. Any other element closed inside head goes to
         * endHeadElement.
         */
        override fun endElement(uri: String, localName: String, qName: String) {
            if (inHead) {
                if ("head".equals(localName, true)) {
                    inHead = false
                } else {
                    endHeadElement(localName)
                }
            } else {
                endBodyElement(localName)
            }
        }

        override fun endPrefixMapping(prefix: String) {
        }

        override fun ignorableWhitespace(ch: CharArray, start: Int, length: Int) {
        }

        override fun processingInstruction(target: String, data: String) {

        }

        override fun setDocumentLocator(locator: Locator) {
        }

        override fun skippedEntity(name: String) {
        }

        override fun startDocument() {
        }

        override fun startElement(uri: String, localName: String, qName: String, atts: Attributes) {
            // inHead is updated before routing, so the head start goes to startHeadElement and the
            // body start goes to startBodyElement; neither has a branch for them. Without a head
            // element, inHead stays false.
            if ("head".equals(localName, true)) {
                inHead = true
            } else if ("body".equals(localName, true)) {
                inHead = false
            }
            if (inHead) {
                startHeadElement(localName, atts)
            } else {
                startBodyElement(localName, atts)
            }
        }

        override fun startPrefixMapping(prefix: String, uri: String) {
        }

    }
}
