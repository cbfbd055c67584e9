package app.ui.util

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan

/**
 * Builds a title with icons in front of it: each icon is drawn at its own size (its bounds, or
 * else its intrinsic size), followed by a space, then the title.
 */
object SpannedTitleBuilder {

    fun build(title: String, icons: List<Drawable>): Spanned {
        val builder = SpannableStringBuilder()
        icons.forEach { icon ->
            val start = builder.length
            builder.append(" ")
            if (icon.bounds.isEmpty) {
                icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
            }
            builder.setSpan(ImageSpan(icon, DynamicDrawableSpan.ALIGN_BASELINE), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(" ")
        }
        builder.append(title)
        return builder
    }
}
