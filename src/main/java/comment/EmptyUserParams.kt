package comment

import android.text.Spanned

/**
 * Told when a paragraph's styled text changes after it was first built (an inline image arrived).
 */
interface EmptyUserParams {
    fun onSpanUpdated(position: Int, spanned: Spanned?)
}
