package app.comment

import android.text.Spanned

/**
 * Receives the styled text built from a comment's source text, once it is ready.
 */
fun interface SpannedTextCallback {
    fun onSpannedText(source: CharSequence?, spannedText: Spanned)
}
