package app.ui.util

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

/** Styles a stretch of text being built. */
object SpannableHelper {
    /** Colours the text from [start] (inclusive) to [end] (exclusive) in [spanColor]. */
    @JvmStatic
    fun applyColor(spannableBuilder: SpannableStringBuilder, spanColor: Int, start: Int, end: Int) {
        spannableBuilder.setSpan(ForegroundColorSpan(spanColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
