/*
 * Adds two EditText and View helpers. The first attaches a highlight watcher that also fires a
 * notice and a callback when an insertion first pushes the text past highlightStart. The second
 * shows a view after a short delay but hides it at once.
 */
package app.description.editor

import android.os.Handler
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.utils.notifyTextLimitReached

fun EditText.addDelayedClearWatcher(
        fragment: Fragment,
        highlightStart: Int,
        highlightColor: Int,
        delay: Long = 200L,
        callback: (() -> Unit)? = null
) {
    this.addTextChangedListener(object : HighlightTextWatcher(this, highlightStart, highlightColor) {
        override fun beforeTextChanged(textSequence: CharSequence?, start: Int, before: Int, after: Int) {
            super.beforeTextChanged(textSequence, start, before, after)

            val sequence = textSequence ?: return
            val originalCount = sequence.length
            // newCount is the length after the edit. For example, 10 chars with 2 replaced by 5
            // gives 10 + 5 - 2 = 13.
            val newCount = originalCount + after - before
            // Deletions and same-length replacements stop here, so only growth can trigger the
            // notice.
            if (newCount <= originalCount) return

            // This fires only for the edit that crosses highlightStart. With highlightStart 10,
            // going from 9 to 11 fires, while going from 11 to 12 does not because the text was
            // already past the mark.
            if (originalCount <= highlightStart  && highlightStart < newCount && before <= after) {
                notifyTextLimitReached(fragment, delay)
                callback?.invoke()
            }
        }
    })
}

fun setVisibleWithDelay(view: View, visible: Boolean?) {
    visible ?: return
    if (visible) {
        // Showing waits 50 ms on a Handler bound to the calling thread's Looper, while hiding is
        // applied immediately.
        Handler().postDelayed({
            setVisible(view, visible)
        }, 50)
    } else {
        setVisible(view, visible)
    }
}

private fun setVisible(view: View, visible: Boolean) {
    // Hidden views use GONE, so they give up their layout space.
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
