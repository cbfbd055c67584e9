/*
 * An image size has a width and a height, plus a resource id resolved against a Context.
 */
package app.model3

import android.content.Context

interface ImageSize2 {
    val width: Int
    val height: Int
    fun resolveResId(context: Context): Int
}
