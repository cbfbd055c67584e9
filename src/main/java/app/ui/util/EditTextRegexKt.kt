/*
 * Watches an EditText and, after each edit, replaces the first occurrence of a given text with
 * another. The edit made here re-enters this watcher, so any later occurrences are replaced in
 * turn.
 */
package app.ui.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.replaceMatchingText(regexText: String, replaceWith: String) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            s ?: return

            // This is a plain substring search, not a regex: "ab" found at index 3 gives the range
            // 3 to 5.
            val startIndex = s.indexOf(regexText)
            if (startIndex == -1) return

            val lastIndex = startIndex + regexText.length
            s.replace(startIndex, lastIndex, replaceWith)
        }
    })
}
