/*
 * Converts a dimension resource into a whole pixel size through the given context's resources.
 */
package app.chatnovel.reader

import android.content.Context
import androidx.annotation.DimenRes

fun getPixelSize(@DimenRes resId: Int, context: Context): Int {
    return context.resources.getDimensionPixelSize(resId)
}
