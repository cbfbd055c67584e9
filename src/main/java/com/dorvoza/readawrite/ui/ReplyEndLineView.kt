/*
 * Draws the last reply connector over the parent's drawing. The vertical line at x1 stops radius
 * above y2, and the horizontal line at y2 starts at x1 + radius. The inherited path is drawn with
 * the same paint.
 */
package com.dorvoza.readawrite.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

class ReplyEndLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StrokedCurveView(context, attrs, defStyleAttr) {
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawLine(x1, 0.0f, x1, y2 - radius, paint)
        canvas.drawLine(x1 + radius, y2, viewWidth, y2, paint)
        canvas.drawPath(path, paint)
    }
}
