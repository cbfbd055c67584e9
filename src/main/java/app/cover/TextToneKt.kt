/*
 * Colors a status label for a tone: the text color is set directly, and the fill is set only when
 * the background is a GradientDrawable.
 */
package app.cover

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import app.binding.adapters.ResourceUtils

internal fun applyTone(view: TextView, tone: ChapterStatusTone) {
    view.setTextColor(ResourceUtils.resolveColor(tone.textColorRes))
    // mutate keeps the color change from reaching other views that share the same drawable state.
    val background = view.background.mutate()
    (background as? GradientDrawable)?.setColor(ResourceUtils.resolveColor(tone.backgroundColorRes))
}
