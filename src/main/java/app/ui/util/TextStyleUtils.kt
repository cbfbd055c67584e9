package app.ui.util

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.StyleSpan

object TextStyleUtils {
    /** Makes the text from [start] to [end] bold. */
    fun setBold(text: Spannable, start: Int, end: Int) {
        text.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/** The same, on the text itself. */
fun Spannable.setBoldSpan(start: Int, end: Int) = TextStyleUtils.setBold(this, start, end)
