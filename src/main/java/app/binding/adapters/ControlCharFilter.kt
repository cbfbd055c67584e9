/*
 * Input filter that strips surrogate and other-symbol characters from typed or pasted text, and
 * shows a toast whenever it removed any.
 */
package app.binding.adapters

import android.text.InputFilter
import android.text.Spanned
import app.utils.ToastHelper
import app.utils.UiHelper

class ControlCharFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        return if (source.isNullOrEmpty()) {
            null
        } else {
            val sb = StringBuilder()
            var hasControlChar = false

            for (i in start until end) {
                val c = source[i]
                // Drops surrogate (19) and other-symbol (28) characters
                when (Character.getType(c)) {
                    19, 28 -> hasControlChar = true
                    else -> sb.append(c)
                }
            }

            if (hasControlChar) {
                ToastHelper.show(UiHelper.getString3(2131952740))
            }

            // Returning null accepts the input unchanged, while a shorter result, or "" when every
            // character was removed, replaces the inserted range.
            if (sb.length != end - start) {
                if (sb.isEmpty()) "" else sb.toString()
            } else {
                null
            }
        }
    }
}
