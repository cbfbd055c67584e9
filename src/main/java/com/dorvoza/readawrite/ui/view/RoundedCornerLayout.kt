/*
 * Clips its children to a rounded rectangle and paints a band of borderColor around them. Radius,
 * border width and colour come from styled attributes read once in init. On each draw the children
 * are rendered into an off-screen layer and a rounded fill of borderColor is painted on the real
 * canvas. A mask then clears the layer outside a rounded rectangle inset by borderWidth, and the
 * layer is drawn on top. Setting borderColor to null makes the view draw like a plain
 * RelativeLayout.
 */
package com.dorvoza.readawrite.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.dorvoza.readawrite.R
import app.initializer.ResourceIds
import app.utils.UiHelper.dpToPx
import utils.getColor

/**
 * Layout with Rounded Corner
 */
class RoundedCornerLayout
/**
 * Constructor for RoundedCornerLayout
 *
 * @param context Context
 */
(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    companion object {}

    private val defaultRadius = 10f
    private var defaultBorderWidth = 0f
    private var maskBitmap: Bitmap? = null
    private var outputPaint: Paint? = null
    private var clearPaint: Paint? = null
    private var cornerRadius: Float = 0.toFloat()
    var borderWidth: Float = 0.toFloat()

    // This initializer runs before the init block, so readAttributes replaces the value with the
    // styled attribute, which defaults to transparent.
    var borderColor: Int? = R.color.s1.getColor()

    init {
        readAttributes(context, attrs)
    }

    // The mask is opaque except for a cleared rounded rectangle inset by borderWidth on each side.
    // For a 100x50 view with borderWidth 4 and radius 10, the transparent hole spans (4,4) to
    // (96,46) with 10px corners.
    private fun createRoundMask(canvasW: Int, canvasH: Int): Bitmap {
        val mask = Bitmap.createBitmap(canvasW, canvasH, Bitmap.Config.ALPHA_8)

        val maskCanvas = Canvas(mask)

        val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // ALPHA_8 keeps only alpha, so this opaque white simply gives full alpha.
        maskPaint.color = -0x1

        maskCanvas.drawRect(0f, 0f, canvasW.toFloat(), canvasH.toFloat(), maskPaint)

        // CLEAR makes the next shape punch a transparent hole instead of painting over the
        // rectangle.
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        maskCanvas.drawRoundRect(RectF(borderWidth, borderWidth, canvasW - borderWidth, canvasH - borderWidth), cornerRadius, cornerRadius,
                maskPaint)

        return mask
    }

    /**
     * Read the attributes and set the variables
     *
     * @param context Context
     * @param attrs AttributeSet
     */
    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val attributes = context.obtainStyledAttributes(attrs, com.dorvoza.readawrite.R.styleable.RoundedCornerLayout)

        // Indices 0, 1 and 2 must match the attribute order in com.dorvoza.readawrite.R.styleable.RoundedCornerLayout.
        // The default radius of 10dp is converted to pixels.
        cornerRadius = attributes.getDimensionPixelSize(2, dpToPx(defaultRadius, context).toInt()).toFloat()
        borderWidth = attributes.getDimensionPixelSize(1, dpToPx(defaultBorderWidth, context).toInt()).toFloat()
        borderColor = attributes.getColor(0, Color.TRANSPARENT)

        outputPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        clearPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        clearPaint!!.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // A ViewGroup skips its own drawing by default, which lets the framework bypass this draw
        // override.
        setWillNotDraw(false)

        attributes.recycle()
    }


    // Allocates a new layer and mask on every call. With a zero width or height nothing is drawn,
    // because Bitmap.createBitmap rejects non-positive sizes.
    override fun draw(canvas: Canvas) {
        val borderColor = this.borderColor

        if (borderColor == null) {
            super.draw(canvas)
            return
        }

        val width = width
        if (width <= 0) return
        val height = height
        if (height <= 0) return

        val layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val layerCanvas = Canvas(layer)

        // Draw child layouts into bitmap
        super.draw(layerCanvas)

        maskBitmap = createRoundMask(width, height)

        // Draw background
        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint.color = this.borderColor ?: android.R.color.transparent.getColor()
        fillPaint.style = Paint.Style.FILL_AND_STROKE
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), cornerRadius, cornerRadius, fillPaint)

        // clearPaint erases the layer wherever the A8 mask is opaque, which is outside the inset
        // rounded rectangle. The remaining content sits over the borderColor fill, so a band
        // borderWidth wide shows around it.
        layerCanvas.drawBitmap(maskBitmap!!, 0f, 0f, clearPaint)
        canvas.drawBitmap(layer, 0f, 0f, outputPaint)
    }

}
