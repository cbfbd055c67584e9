package app.utils

import android.content.Context

object ScreenSizeCalculator {
    fun calculateItemSize(
        context: Context?,
        count: Double,
        minWidthPx: Double = .0,
        horizontalMargins: Double = .0,
        contentPadding: Double = .0,
    ): Float {
        if (context == null) return .0f
        // Counts are grouped by hundreds: with count 250, modulo is 50 and fullGroups 200, so the
        // total is 201 × minWidthPx, not 250 ×.
        val modulo = count % 100
        val totalMinWidthPx = if (modulo == 0.0) {
            minWidthPx * count
        } else {
            val fullGroups = count - modulo
            minWidthPx + fullGroups * minWidthPx
        }

        val freeWidthPx = UiHelper.getScreenWidthPx(context) - totalMinWidthPx - horizontalMargins - contentPadding
        // A count of zero divides by zero and yields an infinite or NaN size.
        return (freeWidthPx / count).toFloat()
    }
}
