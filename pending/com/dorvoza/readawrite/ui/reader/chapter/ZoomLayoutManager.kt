package com.dorvoza.readawrite.ui.reader.chapter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reader.chapter.ZoomableView

/**
 * Linear layout manager that shares one zoom scale and pan offset across all ZoomableView
 * children, so every item zooms and pans together.
 */
class ZoomLayoutManager : LinearLayoutManager, ZoomableView {
    /**
     * 1f is unzoomed; offsets start at 0, meaning no pan.
     */
    private var scaleFactor = 1f

    private var xContentOffset = 0

    private var yContentOffset = 0

    override fun getScaleFactor(): Float = scaleFactor

    override fun getXContentOffset(): Int = xContentOffset

    override fun getYContentOffset(): Int = yContentOffset

    /**
     * Each attach or add path copies the current scale and offsets onto the child, so a recycled
     * or newly added view matches those already on screen.
     */
    override fun s(child: View?) {
        if (child is ZoomableView) {
            child.apply {
                this.scaleFactor = this@ZoomLayoutManager.scaleFactor
                // A scrollbar is enabled only on the axis the list itself does not scroll, the
                // axis used for panning.
                setHorizontalScrollBarEnabled(z2() == RecyclerView.VERTICAL)
                setVerticalScrollBarEnabled(z2() == RecyclerView.HORIZONTAL)
                xContentOffset = this@ZoomLayoutManager.xContentOffset
                yContentOffset = this@ZoomLayoutManager.yContentOffset
            }
        }
        super.s(child)
    }

    /**
     * Stores the scale for future children and pushes it to the current ones; requestLayout is
     * needed because size changes with scale.
     */
    override fun setScaleFactor(scaleFactor: Float) {
        this.scaleFactor = scaleFactor
        for (i in 0 until Y()) {
            when (val view = X(i)) {
                is ZoomableView -> {
                    view.scaleFactor = scaleFactor
                    view.requestLayout()
                }
            }
        }
    }

    // Horizontal panning only applies while the list scrolls vertically
    override fun setXContentOffset(offset: Int) {
        // In a vertical list the offset is ignored otherwise, so stale horizontal pans are never
        // stored.
        if (z2() == RecyclerView.VERTICAL) {
            xContentOffset = offset
            for (i in 0 until Y()) {
                when (val view = X(i)) {
                    is ZoomableView -> {
                        view.xContentOffset = offset
                        // Invalidate is enough here: panning redraws without changing the view's
                        // size.
                        view.invalidate()
                    }
                }
            }
        }
    }

    // Vertical panning only applies while the list scrolls horizontally
    override fun setYContentOffset(offset: Int) {
        if (z2() == RecyclerView.HORIZONTAL) {
            yContentOffset = offset
            for (i in 0 until Y()) {
                when (val view = X(i)) {
                    is ZoomableView -> {
                        view.yContentOffset = offset
                        view.invalidate()
                    }
                }
            }
        }
    }

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context, orientation, reverseLayout
    )

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun t(child: View?, index: Int) {
        if (child is ZoomableView) {
            child.apply {
                this.scaleFactor = this@ZoomLayoutManager.scaleFactor
                setHorizontalScrollBarEnabled(z2() == RecyclerView.VERTICAL)
                setVerticalScrollBarEnabled(z2() == RecyclerView.HORIZONTAL)
                xContentOffset = this@ZoomLayoutManager.xContentOffset
                yContentOffset = this@ZoomLayoutManager.yContentOffset
            }
        }
        super.t(child, index)
    }

    override fun w(child: View, index: Int) {
        if (child is ZoomableView) {
            child.apply {
                this.scaleFactor = this@ZoomLayoutManager.scaleFactor
                xContentOffset = this@ZoomLayoutManager.xContentOffset
                yContentOffset = this@ZoomLayoutManager.yContentOffset
            }
        }
        super.w(child, index)

    }

    override fun x(child: View, index: Int, recyclerView: RecyclerView.q_2) {
        if (child is ZoomableView) {
            child.apply {
                this.scaleFactor = this@ZoomLayoutManager.scaleFactor
                xContentOffset = this@ZoomLayoutManager.xContentOffset
                yContentOffset = this@ZoomLayoutManager.yContentOffset
            }
        }
        super.x(child, index, recyclerView)
    }
}
