/*
 * Draws a reply connector over whatever the parent view draws. A vertical line runs the full
 * height at x1, a horizontal line runs at y2 from x1 + radius to viewWidth, and the inherited path
 * is drawn with the same paint.
 */
package com.dorvoza.readawrite.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

class ReplyCommentLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : StrokedCurveView(context, attrs, defStyleAttr) {
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawLine(x1, 0.0f, x1, height.toFloat(), paint)
        canvas.drawLine(x1 + radius, y2, viewWidth, y2, paint)
        canvas.drawPath(path, paint)
    }
}
