/*
 * Reports a size equal to the size offered by the parent multiplied by a scaleFactor attribute,
 * and forces every child to exactly that size.
 */
package com.dorvoza.readawrite.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.initializer.ResourceIds

class ScalableFrameLayout : FrameLayout {

    private var scaleFactor = 1.0f

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val attributes = context.obtainStyledAttributes(attrs, com.dorvoza.readawrite.R.styleable.ScalableFrameLayout)
        // Attribute index 0 of the ScalableFrameLayout styleable; 1.0f leaves the offered size
        // unchanged.
        this.scaleFactor = attributes.getFloat(0, 1.0f)
        attributes.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Uses the size part of each spec whatever its mode. For a 400x300 spec and scaleFactor
        // 0.5, the layout and every child become 200x150, with any fraction truncated by toInt().
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val scaledWidth = (width.toFloat() * scaleFactor).toInt()
        val scaledHeight = (height.toFloat() * scaleFactor).toInt()

        this.setMeasuredDimension(scaledWidth, scaledHeight)
        // Re-measures the children after super.onMeasure, replacing the sizes FrameLayout gave
        // them.
        this.measureChildren(
            View.MeasureSpec.makeMeasureSpec(scaledWidth, MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(scaledHeight, MeasureSpec.EXACTLY)
        )
    }

}
