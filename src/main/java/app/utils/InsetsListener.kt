package app.utils

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The padding a view had before any window insets were applied to it.
 */
data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)

/**
 * Calls [onApplyInsets] with the system bar (and display cutout) insets each time the window
 * insets reach this view, together with the padding the view had at first, so the callback can
 * set the padding from scratch every time. With [includeIme], the keyboard counts as well.
 */
fun View.setInsetsListener(
    includeIme: Boolean,
    onApplyInsets: (view: View, insets: Insets, initialPadding: InitialPadding) -> Unit,
) {
    val initialPadding = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    var types = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
    if (includeIme) types = types or WindowInsetsCompat.Type.ime()
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        onApplyInsets(view, windowInsets.getInsets(types), initialPadding)
        windowInsets
    }
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

fun View.setInsetsListener(onApplyInsets: (view: View, insets: Insets, initialPadding: InitialPadding) -> Unit) =
    setInsetsListener(false, onApplyInsets)

@JvmName("setInsetsListenerOf")
fun setInsetsListener(view: View, onApplyInsets: (view: View, insets: Insets, initialPadding: InitialPadding) -> Unit) =
    view.setInsetsListener(false, onApplyInsets)

/**
 * As [setInsetsListener]; with [consume], the insets stop at this view, so its children don't
 * pad for the same bars again.
 */
fun View.setInsetsListener(
    includeIme: Boolean,
    consume: Boolean,
    onApplyInsets: (view: View, insets: Insets, initialPadding: InitialPadding) -> Unit,
) {
    setInsetsListener(includeIme, onApplyInsets)
    if (!consume) return
    val initialPadding = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    var types = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
    if (includeIme) types = types or WindowInsetsCompat.Type.ime()
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        onApplyInsets(view, windowInsets.getInsets(types), initialPadding)
        WindowInsetsCompat.CONSUMED
    }
}
