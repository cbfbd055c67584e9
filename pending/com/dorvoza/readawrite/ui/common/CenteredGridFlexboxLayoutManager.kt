/*
 * Configures a FlexboxLayoutManager for a fixed number of items per row. spanCount is read from
 * the layout manager properties built from the XML attributes. Every layout params object made by
 * the three generate overrides passes through adjustLayoutParams, which sets a fraction derived
 * from spanCount. The first R0 call adds a SpacingDecoration whose top offset depends on each
 * child's position compared with spanCount, and spacingApplied stops it from being added a second
 * time.
 */
package com.dorvoza.readawrite.ui.common

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

class CenteredGridFlexboxLayoutManager(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : FlexboxLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    companion object {}

    /**
     * This initializer runs before the init block, which always replaces the 5.
     */
    private var spanCount = 5

    private var spacingApplied = false

    init {
        val properties = RecyclerView.LayoutManager.getProperties(context, attrs, defStyleAttr, defStyleRes)
        spanCount = properties.b
        configureFlexbox()
    }

    private fun configureFlexbox() {
        Q2(0)
        R2(1)
        S2(2)
    }

    /**
     * With spanCount 5 the value is 0.2 - 0.002 = 0.198. coerceAtLeast stops a zero span from
     * dividing by zero and gives 0.998 instead.
     */
    private fun adjustLayoutParams(params: FlexboxLayoutManager.LayoutParams): FlexboxLayoutManager.LayoutParams {
        // Just under 1/spanCount so that spanCount items fit into one row
        params.e(1f / spanCount.coerceAtLeast(1) - 0.002f)
        return params
    }

    override fun R0(view: RecyclerView) {
        super.R0(view)
        // Without this flag, every repeated call would pass another SpacingDecoration to the view.
        if (spacingApplied)
            return
        val density = view.resources.displayMetrics.density
        // This is 12 dp in pixels, truncated: a density of 2.625 gives 31.5, which becomes 31.
        val spacing = (12f * density).toInt()
        view.j(SpacingDecoration(spacing))
        spacingApplied = true
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        // The cast assumes the superclass returns FlexboxLayoutManager.LayoutParams; any other
        // type would throw ClassCastException.
        return adjustLayoutParams(
            super.generateDefaultLayoutParams() as FlexboxLayoutManager.LayoutParams
        )
    }

    override fun generateLayoutParams(c: Context, attrs: AttributeSet?): RecyclerView.LayoutParams {
        return adjustLayoutParams(
            super.generateLayoutParams(c, attrs) as FlexboxLayoutManager.LayoutParams
        )
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        return adjustLayoutParams(
            super.generateLayoutParams(lp) as FlexboxLayoutManager.LayoutParams
        )
    }

    /**
     * It is an inner class so it reads the manager's current spanCount each time offsets are
     * requested.
     */
    private inner class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Every row but the first gets spacing above it
            outRect.top = if (parent.l0(view) >= spanCount) spacing else 0
        }
    }
}
