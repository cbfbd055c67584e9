/*
 * Sets the toolbar title and its left and right buttons; each button pairs a label with an
 * optional click listener.
 */
package app.myreading

import android.view.View

interface ToolbarHost {
    fun setTitle(title: String?)

    fun setLeftButton(leftButton: Pair<String, View.OnClickListener?>?)

    fun setRightButton(rightButton: Pair<String, View.OnClickListener?>?)
}
