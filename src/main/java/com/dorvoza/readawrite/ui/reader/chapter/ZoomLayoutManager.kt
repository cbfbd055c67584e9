/*
 * Lays out a RecyclerView list while keeping one zoom scale and one pan offset in step across
 * every child that implements ZoomableView. The stored values are pushed into each such child
 * whenever it is added or attached, so rows that arrive after a zoom already match it. Each setter
 * stores its value and pushes it to the children currently shown. A scale change asks those
 * children for a new layout, while an offset change only redraws them.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reader.chapter.ZoomableView

class ZoomLayoutManager : LinearLayoutManager, ZoomableView {
    /**
     * Starts at 1f, the neutral scale; setScaleFactor stores any value it is given.
     */
    private var scaleFactor = 1f

    /**
     * Changes only while the orientation is vertical, and the y offset only while it is
     * horizontal; otherwise each stays 0 or keeps its last accepted value.
     */
    private var xContentOffset = 0

    private var yContentOffset = 0

    fun getScaleFactor(): Float = scaleFactor

    fun getXContentOffset(): Int = xContentOffset

    fun getYContentOffset(): Int = yContentOffset

    /**
     * A vertical list shows each child's horizontal scrollbar and a horizontal list its vertical
     * one, matching the only axis the offsets can pan. The values are set before super.addView, so
     * the child carries them when it joins the layout.
     */
    override fun addView(child: View?) {
        if (child is ZoomableView) {
            child.apply {
                setScaleFactor(this@ZoomLayoutManager.scaleFactor)
                setHorizontalScrollBarEnabled(orientation == RecyclerView.VERTICAL)
                setVerticalScrollBarEnabled(orientation == RecyclerView.HORIZONTAL)
                setXContentOffset(this@ZoomLayoutManager.xContentOffset)
                setYContentOffset(this@ZoomLayoutManager.yContentOffset)
            }
        }
        super.addView(child)
    }

    override fun setScaleFactor(scaleFactor: Float) {
        this.scaleFactor = scaleFactor
        for (i in 0 until childCount) {
            when (val view = getChildAt(i)) {
                is ZoomableView -> {
                    view.setScaleFactor(scaleFactor)
                    view.requestLayout()
                }
            }
        }
    }

    // Horizontal panning only applies while the list scrolls vertically
    override fun setXContentOffset(offset: Int) {
        // Example: in a vertical list setXContentOffset(120) stores 120, and every shown zoomable
        // child gets 120 and redraws; in a horizontal list the same call changes nothing.
        if (orientation == RecyclerView.VERTICAL) {
            xContentOffset = offset
            for (i in 0 until childCount) {
                when (val view = getChildAt(i)) {
                    is ZoomableView -> {
                        view.setXContentOffset(offset)
                        view.invalidate()
                    }
                }
            }
        }
    }

    // Vertical panning only applies while the list scrolls horizontally
    override fun setYContentOffset(offset: Int) {
        if (orientation == RecyclerView.HORIZONTAL) {
            yContentOffset = offset
            for (i in 0 until childCount) {
                when (val view = getChildAt(i)) {
                    is ZoomableView -> {
                        view.setYContentOffset(offset)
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

    override fun addView(child: View?, index: Int) {
        if (child is ZoomableView) {
            child.apply {
                setScaleFactor(this@ZoomLayoutManager.scaleFactor)
                setHorizontalScrollBarEnabled(orientation == RecyclerView.VERTICAL)
                setVerticalScrollBarEnabled(orientation == RecyclerView.HORIZONTAL)
                setXContentOffset(this@ZoomLayoutManager.xContentOffset)
                setYContentOffset(this@ZoomLayoutManager.yContentOffset)
            }
        }
        super.addView(child, index)
    }

    /**
     * Reattaching a detached child reapplies the scale and offsets but leaves its scrollbar
     * settings as they were.
     */
    override fun attachView(child: View, index: Int) {
        if (child is ZoomableView) {
            child.apply {
                setScaleFactor(this@ZoomLayoutManager.scaleFactor)
                setXContentOffset(this@ZoomLayoutManager.xContentOffset)
                setYContentOffset(this@ZoomLayoutManager.yContentOffset)
            }
        }
        super.attachView(child, index)

    }

    override fun attachView(child: View, index: Int, recyclerView: RecyclerView.LayoutParams) {
        if (child is ZoomableView) {
            child.apply {
                setScaleFactor(this@ZoomLayoutManager.scaleFactor)
                setXContentOffset(this@ZoomLayoutManager.xContentOffset)
                setYContentOffset(this@ZoomLayoutManager.yContentOffset)
            }
        }
        super.attachView(child, index, recyclerView)
    }
}
