/*
 * A `RecyclerView` that limits its own measured height to `maxHeightPx` unless unlimited mode is
 * on. After every layout it reports to an optional listener whether its height reached that cap.
 * `onMeasure` rewrites the parent's height spec before measuring, and `onLayout` then compares the
 * resulting height with the cap. Each setter that changes the cap or the mode requests a new
 * layout so the change takes effect.
 */
package com.dorvoza.readawrite.ui.comment

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.utils.UiHelper
import kotlin.math.min

class RecyclerViewLimitHeight(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    /**
     * The cap in pixels. It stays 0 until `init` converts `heightLimitDp`.
     */
    private var maxHeightPx = 0

    // Default maximum height in dp
    private val heightLimitDp = 350

    /**
     * Must stay below `heightLimitDp`, because properties initialise in declaration order. Moved
     * above it, the value read would be 0 and the cap would be 0 px.
     */
    init {
        updateMaxHeight()
    }

    interface OnMeasureChangeListener {
        fun onMeasureChanged(isExceededLimit: Boolean)
    }

    private var onMeasureChangeListener: OnMeasureChangeListener? = null

    private var unlimitedHeight = false

    private fun updateMaxHeight() {
        maxHeightPx = UiHelper.dpToPx(heightLimitDp.toFloat(), context).toInt()
    }

    /**
     * Called on every layout, not only when the result changes. The `>=` counts a height exactly
     * at the cap as exceeded. For example, with a 700 px cap and content needing 900 px, the view
     * measures 700 and reports true. Unlimited mode always reports false.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        val height = height
        onMeasureChangeListener?.let { listener ->
            val isExceededLimit = height >= maxHeightPx && !unlimitedHeight
            listener.onMeasureChanged(isExceededLimit)
        }
    }

    /**
     * With a 700 px cap: AT_MOST 1000 becomes AT_MOST 700; UNSPECIFIED becomes AT_MOST 700;
     * EXACTLY 1000 becomes EXACTLY 700, shrinking a fixed size; EXACTLY 500 stays 500.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentHeight = MeasureSpec.getSize(heightMeasureSpec)
        val parentHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        var useHeightMeasureSpec = heightMeasureSpec
        // Caps the measured height at maxHeightPx unless the limit is turned off
        if (!unlimitedHeight) {
            when (parentHeightMode) {
                MeasureSpec.AT_MOST -> {
                    useHeightMeasureSpec = MeasureSpec.makeMeasureSpec(min(parentHeight, maxHeightPx), MeasureSpec.AT_MOST)
                }

                MeasureSpec.UNSPECIFIED -> {
                    useHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST)
                }

                MeasureSpec.EXACTLY -> {
                    useHeightMeasureSpec = MeasureSpec.makeMeasureSpec(min(parentHeight, maxHeightPx), MeasureSpec.EXACTLY)
                }
            }
        }
        super.onMeasure(widthMeasureSpec, useHeightMeasureSpec)
    }

    /**
     * Converts dp with the current context's density. The new cap applies whether or not unlimited
     * mode is on, but is only enforced once that mode is off.
     */
    fun setMaxHeightLimit(heightDp: Float) {
        maxHeightPx = UiHelper.dpToPx(heightDp, context).toInt()
        requestLayout()
    }

    fun setMaxHeightLimitPX(heightPx: Int) {
        maxHeightPx = heightPx
        requestLayout()
    }

    fun setOnMeasureChangeListener(listener: OnMeasureChangeListener?) {
        onMeasureChangeListener = listener
    }

    /**
     * A layout is requested only when the mode actually changes, so repeated calls with the same
     * value cost nothing.
     */
    fun setUnlimitHeight(unlimitedHeight: Boolean) {
        if (this.unlimitedHeight != unlimitedHeight) {
            this.unlimitedHeight = unlimitedHeight
            requestLayout()
        }
    }
}
