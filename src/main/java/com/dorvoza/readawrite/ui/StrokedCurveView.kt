/*
 * Loads the popover anchor dimensions once at construction and builds from them a stroke paint and
 * a single curved path, both exposed to subclasses. The curve starts at x1, a radius above the
 * bottom edge. It bends through a quadratic curve, with its control point at the corner, to a
 * point a radius to the right on the bottom edge.
 */
package com.dorvoza.readawrite.ui

import android.content.Context
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import com.dorvoza.readawrite.R
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper

/**
 * Base view that provides a stroke paint and a curved path sized by the popover anchor dimensions.
 */
abstract class StrokedCurveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    protected val viewWidth: Float = UiHelper.getResourceDimension(R.dimen.popover_anchor_width).toFloat()
    protected val strokeWidth: Float = UiHelper.getResourceDimension(R.dimen.popover_anchor_stroke_width).toFloat()

    private val height: Float = UiHelper.getResourceDimension(R.dimen.popover_anchor_height).toFloat()
    protected val radius: Float = UiHelper.getResourceDimension(R.dimen.popover_anchor_corner_radius).toFloat()

    /**
     * A width of 20 and a stroke of 2 give x1 = 10 - 1 = 9.
     */
    protected val x1: Float = viewWidth.let { (it / 2) - (strokeWidth / 2) }
    private val startY: Float = height - radius
    private val endX: Float = x1 + radius
    protected val y2: Float = height

    protected val paint: Paint = Paint().apply {
        color = ResourceUtils.getAttrColor(context, R.attr.popoverOutlineColor)
        this.strokeWidth = this@StrokedCurveView.strokeWidth
        this.style = Paint.Style.STROKE
        this.isAntiAlias = true
    }

    /**
     * This is declared after every value it reads, because property initializers run in order and
     * an earlier position would see zeros.
     */
    protected val path: Path = buildCurvePath(PointF(x1, startY), PointF(endX, y2))

    /**
     * Coordinates come from start.x, end.y and radius, which match startY and endX as computed
     * above.
     */
    private fun buildCurvePath(start: PointF, end: PointF): Path = Path().apply {
        moveTo(start.x, end.y - radius)
        quadTo(start.x, end.y, start.x + radius, end.y)
    }
}
