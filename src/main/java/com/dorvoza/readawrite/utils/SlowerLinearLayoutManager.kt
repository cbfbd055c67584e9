/*
 * A LinearLayoutManager whose smooth scrolls move at a fixed time per inch of screen, so a scroll
 * takes the same physical time on any screen density. Each smoothScrollToPosition call builds a
 * new LinearSmoothScroller aimed at the position and hands it to startSmoothScroll. Layout itself
 * is unchanged.
 */
package com.dorvoza.readawrite.utils

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SlowerLinearLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    // Scroll time for one inch; a larger value scrolls slower
    private val millisecondsPerInch = 100f

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        stateItem: RecyclerView.State?,
        position: Int
    ) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView?.context) {
            // Returns milliseconds per pixel. Example: at 480 dpi, 100 / 480 ≈ 0.21 ms per pixel,
            // so a 960-pixel (two-inch) scroll takes about 200 ms. At 240 dpi, the same two inches
            // are 480 pixels and also take about 200 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return millisecondsPerInch / displayMetrics.densityDpi
            }

            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                return super.computeScrollVectorForPosition(targetPosition)
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
