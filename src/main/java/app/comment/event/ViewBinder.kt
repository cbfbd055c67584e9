/*
 * Single-method callback that binds a view to a ViewTarget.
 */
package app.comment.event

import android.view.View

fun interface ViewBinder {
    fun bind(view: View, target: ViewTarget)
}
