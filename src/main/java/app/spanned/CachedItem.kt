package app.spanned

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.comment.SpannedTextCallback

/**
 * The styled text of one HTML text (a comment, a reply), built once and kept, so that a list can
 * bind it again to a recycled text view without parsing the HTML again. Links in it call the
 * listener back instead of opening a browser.
 */
class CachedItem @JvmOverloads constructor(
    val context: Context,
    view: TextView?,
    private val callback: SpannedTextCallback?,
    /** The source text (HTML) the styled text is built from. */
    val text: String?,
    val maxWidth: Int,
    val imageSize: Int = 64,
    private val addNewline: Boolean = false,
    private val listener: CachedItemListener? = null
) {

    /** What the styled text reports back to the screen that shows it. */
    interface CachedItemListener {
        fun onPositionChanged(position: Int)
        fun onLinkClicked(url: String?)
        fun onShowMessage(message: String)
        fun onTextClicked(text: String?)
    }

    private var built: Spanned? = null

    /** The styled text, built from the source on first use. */
    val spanned: Spanned
        get() = built ?: build().also { built = it }

    val spannedText: Spanned
        get() = spanned

    /** Takes a text built elsewhere (off the main thread) as this item's styled text. */
    fun applySpanned(text: Spanned, imageSize: Int, addNewline: Boolean) {
        built = withLinks(if (addNewline && !text.endsWith("\n")) SpannableStringBuilder(text).append('\n') else text)
    }

    /** Shows the styled text in the view and hands it to the callback. */
    fun bindTo(view: TextView) {
        val styled = spanned
        view.text = styled
        callback?.onSpannedText(text, styled)
    }

    fun bind(view: TextView) = bindTo(view)

    private fun build(): Spanned {
        var html: CharSequence = HtmlCompat.fromHtml(text.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        // fromHtml ends a block with line breaks; the cached text keeps at most the one asked for.
        while (html.isNotEmpty() && html[html.length - 1] == '\n') html = html.subSequence(0, html.length - 1)
        return withLinks(if (addNewline) SpannableStringBuilder(html).append('\n') else SpannableStringBuilder(html))
    }

    private fun withLinks(text: Spanned): Spanned {
        val listener = listener ?: return text
        val result = SpannableStringBuilder(text)
        for (span in result.getSpans(0, result.length, URLSpan::class.java)) {
            val start = result.getSpanStart(span)
            val end = result.getSpanEnd(span)
            val flags = result.getSpanFlags(span)
            result.removeSpan(span)
            result.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onLinkClicked(span.url)
            }, start, end, flags)
        }
        return result
    }
}
