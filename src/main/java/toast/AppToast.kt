package toast

import android.content.Context
import android.widget.Toast

/**
 * A short message over the screen; a duration over two seconds makes the long toast.
 */
object AppToast {
    fun make(context: Context, text: String, durationMillis: Long): Toast {
        val length = if (durationMillis > 2000L) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        return Toast.makeText(context, text, length)
    }
}
