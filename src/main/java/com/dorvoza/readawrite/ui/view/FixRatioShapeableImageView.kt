/*
 * ShapeableImageView whose measured height is its width divided by a ratio. The ratio is read from
 * the first attribute of the FixRatioShapeableImageView styleable and defaults to 1.
 */
package com.dorvoza.readawrite.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.imageview.ShapeableImageView
import app.initializer.ResourceIds

class FixRatioShapeableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ShapeableImageView(context, attrs, defStyleAttr) {

    private var ratio = 1f

    init {
        val attributeArray =
            context.obtainStyledAttributes(attrs, com.dorvoza.readawrite.R.styleable.FixRatioShapeableImageView, defStyleAttr, 0)
        ratio = attributeArray.getFloat(0, 1F)
        attributeArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // The width is the spec size whatever the spec mode; e.g. a width of 300 and a ratio of
        // 1.5 give a height of 200.
        val height = (width / ratio).toInt()
        setMeasuredDimension(width, height)
    }

    fun setRatio(ratio: Float) {
        // Stored for use by the next onMeasure.
        this.ratio = ratio
        invalidate()
    }
}
