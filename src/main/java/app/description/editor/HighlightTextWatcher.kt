/*
 * Keeps one background-color span over every character from highlightStart to the end of the text,
 * rebuilt after each edit. The before and on hooks do nothing here so that subclasses can override
 * them. All the work happens in afterTextChanged.
 */
package app.description.editor

import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.widget.EditText
import androidx.annotation.ColorInt

open class HighlightTextWatcher(
    private val editText: EditText,
        private val highlightStart: Int,
        @ColorInt private val highlightColor: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        editable ?: return
        val currentPosition = editText.selectionStart
        // After the null check the watcher unregisters itself while it changes spans and
        // selection, so its own edits don't call it again. It re-registers at the end on every
        // path.
        editText.removeTextChangedListener(this)
        val text = editable.toString()
        if (text != "") {
            val length = text.length

            kotlin.runCatching {
                editable.getSpans(0, length, BackgroundColorSpan::class.java)?.forEach {
                    // Only spans in this watcher's color are removed, so spans in other colors
                    // stay.
                    if (it.backgroundColor == highlightColor) {
                        editable.removeSpan(it)
                    }
                }
            }

            // Text of highlightStart characters or fewer gets no span. With start 10 and length
            // 14, chars 10 to 13 are colored.
            if (length > highlightStart) {
                try {
                    editable.setSpan(BackgroundColorSpan(highlightColor), highlightStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } catch (ignored: Exception) {
                    // Ignored
                }

                // Puts the caret back where it was before the span changes.
                editText.setSelection(currentPosition)
            }
        }
        editText.addTextChangedListener(this)
    }
}
