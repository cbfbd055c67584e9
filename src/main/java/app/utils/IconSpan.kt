package app.utils

import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import app.binding.adapters.ResourceUtils

/** An icon drawn in text at its intrinsic size, sitting on the baseline. */
fun createIconSpan(resId: Int): ImageSpan? {
    val icon = ResourceUtils.getDrawable(resId) ?: return null
    icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
    return ImageSpan(icon, DynamicDrawableSpan.ALIGN_BASELINE)
}
