package app.tortator

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentActivity

val FragmentActivity.contentView: View get() = findViewById(android.R.id.content)

fun FragmentActivity.isKeyboardHidden() = !isKeyboardVisible()

fun FragmentActivity.isKeyboardVisible(): Boolean {
    val r = Rect().also { contentView.getWindowVisibleDisplayFrame(it) }
    // Height of the root view hidden below the visible frame; zero when there is no root view.
    val heightDiff = contentView.rootView?.height?.minus(r.bottom) ?: 0

    // the keyboard counts as shown when the covered height exceeds the content top plus a minimum keyboard height
    val heightMax = window?.findViewById<View>(android.R.id.content)?.top?.plus(MINIMUM_KEYBOARD_HEIGHT) ?: 0
    // For example, a content top of 60 gives a threshold of 222, so 300 hidden pixels count as
    // visible keyboard.
    return heightDiff > heightMax
}

private const val MINIMUM_KEYBOARD_HEIGHT = 162
