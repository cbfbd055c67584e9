/*
 * Shows each message it is invoked with as a short toast, and can be called as a suspend function.
 */
package app.binding.adapters

import android.content.Context
import android.widget.Toast

class ToastCollector(private val context: Context) {

    suspend operator fun invoke(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
