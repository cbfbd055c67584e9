/*
 * The constructor walks the paragraph's models once. It keeps a stack of open tags, each paired
 * with the text length where it opened. On each end tag it appends that tag's content and styles
 * the range from the start to the new end. Each image gets a placeholder character at once and a
 * coroutine that later sets an ImageSpan over that character. The builder stays the single mutable
 * store, and spanned is the copy handed out.
 */
package content

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import app.binding.adapters.loadDrawable
import app.html2.HtmlBlockContentModel
import app.html2.HtmlBlockModel
import app.html2.HtmlBlockType
import app.html2.HtmlFootnoteModel
import comment.EmptyUserParams
import imageloader.ImageLoaders
import imageloader.OfflineCacheKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import span.SpanHandleCallback

/**
 * One paragraph of the lite-mode reader, built once into styled text: inline tags become spans,
 * links and footnote anchors go to [spanHandleCallback], and inline images are loaded at the
 * content width and put in place, each arrival reported to [listener] with the new text.
 */
class CachedItem(
    private val context: Context,
    private val view: TextView,
    private val listener: EmptyUserParams,
    private val htmlBlockModel: HtmlBlockModel,
    private val contentWidth: Int,
    private val footnoteMap: HashMap<String, HtmlFootnoteModel>?,
    private val spanHandleCallback: SpanHandleCallback,
    private val offlineCacheKey: OfflineCacheKey?,
) {
    private val builder = SpannableStringBuilder()

    /**
     * Until the first image arrives this is the live builder itself. After each arrival it is a
     * separate copy.
     */
    var spanned: Spanned = builder
        private set

    init {
        val openTags = ArrayDeque<Pair<HtmlBlockContentModel, Int>>()
        htmlBlockModel.models.forEach { model ->
            when (model.type) {
                HtmlBlockType.START_TAG -> openTags.addLast(model to builder.length)
                HtmlBlockType.END_TAG -> {
                    // An end tag with no open tag stands as its own start at the current length,
                    // so only its own content receives its style.
                    val (startTag, start) = openTags.removeLastOrNull() ?: (model to builder.length)
                    // Tag names are matched case-insensitively. br appends a line break and img
                    // appends a placeholder taken from the start tag's src, and neither appends
                    // the tag's content.
                    when (model.tag.lowercase()) {
                        "br" -> builder.append("\n")
                        "img" -> startTag.attributes?.getValue("", "src")?.let { addImage(it) }
                        else -> {
                            builder.append(model.content)
                            applyStyle(startTag, start, builder.length)
                        }
                    }
                }
                // Content-start markers add no text.
                HtmlBlockType.START_CONTENT, HtmlBlockType.START_CONTENT_WITHOUT_NEW_LINE -> Unit
                else -> builder.append(model.content)
            }
        }
    }

    private fun applyStyle(tag: HtmlBlockContentModel, start: Int, end: Int) {
        // A zero-length range is skipped because SpannableStringBuilder rejects zero-length
        // SPAN_EXCLUSIVE_EXCLUSIVE spans, as with an empty bold tag.
        if (start >= end) return
        // A link without an href, or a tag not listed here, returns before any span is set.
        val span: Any = when (tag.tag.lowercase()) {
            "b", "strong" -> StyleSpan(Typeface.BOLD)
            "i", "em" -> StyleSpan(Typeface.ITALIC)
            "u" -> UnderlineSpan()
            "s", "strike", "del" -> StrikethroughSpan()
            "sup" -> SuperscriptSpan()
            "sub" -> SubscriptSpan()
            "a" -> linkSpan(tag.attributes?.getValue("", "href") ?: return)
            else -> return
        }
        // Exclusive on both ends, so text appended later right after the range does not take on
        // the style.
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun linkSpan(href: String) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // The footnote key is the part after '#', or the whole href when there is no '#'.
            // "notes.html#fn3" looks up "fn3".
            val note = footnoteMap?.get(href.substringAfter('#'))
            // A footnote with text opens as an anchor, and a footnote with empty text seeks to its
            // index. Otherwise an href starting with http in any case opens as a URL, and anything
            // else goes to onLink.
            when {
                note != null && note.content.isNotEmpty() -> spanHandleCallback.onAnchor(note.content)
                note != null -> spanHandleCallback.onSeek(note.contentIndex)
                href.startsWith("http", ignoreCase = true) -> spanHandleCallback.onUrl(href)
                else -> spanHandleCallback.onLink(href)
            }
        }
    }

    /** A one-character placeholder stands where the image goes until it is loaded. */
    private fun addImage(url: String) {
        val start = builder.length
        // U+FFFC is the object replacement character, and the image span later covers exactly this
        // one character at start.
        builder.append("\uFFFC")
        GlobalScope.launch(Dispatchers.Main) {
            val request = ImageLoaders.getLoader(context).loadUrl(url)
            // When an offline key is given, its cache key is set on the request.
            offlineCacheKey?.let { request.setCacheKey(it.cacheKey) }
            // Decoding runs on the IO dispatcher. An exception or a null drawable ends the
            // coroutine, leaving the placeholder without an image.
            val drawable = withContext(Dispatchers.IO) { runCatching { loadDrawable(request, contentWidth, 0) }.getOrNull() }
                ?: return@launch
            // The height is scaled to keep the aspect ratio at contentWidth: a 400×300 image at
            // contentWidth 800 becomes 800×600. A zero intrinsic width keeps the raw height, which
            // avoids dividing by zero.
            val height = if (drawable.intrinsicWidth > 0) drawable.intrinsicHeight * contentWidth / drawable.intrinsicWidth else drawable.intrinsicHeight
            drawable.setBounds(0, 0, contentWidth, height)
            builder.setSpan(ImageSpan(drawable), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A fresh copy is published so the text the listener receives does not change when
            // later images arrive.
            spanned = SpannableStringBuilder(builder)
            listener.onSpanUpdated(htmlBlockModel.parId, spanned)
            view.invalidate()
        }
    }
}
