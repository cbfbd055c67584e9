package extensions

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

/**
 * Colours the text between [start] and [end] with [color].
 */
fun SpannableStringBuilder.applySpan(color: Int, start: Int, end: Int) {
    setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}
