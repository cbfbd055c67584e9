package toast

import android.content.Context
import android.widget.Toast

/**
 * A short message over the screen; a duration over two seconds shows the long toast.
 */
object AppToast {
    fun make(context: Context, text: String, durationMillis: Long) {
        val length = if (durationMillis > 2000L) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        Toast.makeText(context, text, length).show()
    }
}
