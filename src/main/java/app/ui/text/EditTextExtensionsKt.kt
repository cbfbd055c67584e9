/*
 * Adds a shortcut for reacting to finished edits in an EditText by passing its current text, as a
 * String, to a single callback.
 */
package app.ui.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.addTextChangedAction(textChangedAction: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable becomes an empty string, so the callback always gets non-null text;
            // the other two hooks are empty, so it runs only after each change.
            textChangedAction(s?.toString() ?: "")
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}
