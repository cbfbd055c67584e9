package app.ui.util

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan

/**
 * Span helpers for the texts lists show: a coloured run of text, and a title led by small icons
 * (an article's species, for one).
 */
object SocialComment {

    /** Colours [start, end) of [builder] with [color]. */
    @JvmStatic
    fun setColorSpan(builder: SpannableStringBuilder, color: Int, start: Int, end: Int) {
        builder.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** [text] led by [icons], each drawn at its own size and followed by a space. */
    @JvmStatic
    fun withLeadingIcon(text: CharSequence, icons: List<Drawable>): CharSequence {
        val builder = SpannableStringBuilder()
        icons.forEach { icon ->
            icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
            val start = builder.length
            builder.append(ICON_PLACEHOLDER)
            builder.setSpan(ImageSpan(icon, ImageSpan.ALIGN_BASELINE), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(' ')
        }
        return builder.append(text)
    }

    private const val ICON_PLACEHOLDER = "\uFFFC"
}
