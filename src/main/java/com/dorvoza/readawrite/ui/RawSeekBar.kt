/*
 * Draws a seek bar by hand instead of using the default drawing. Tick marks come first, then a
 * full-width background track, then a thicker progress segment, and the thumb goes on top. The two
 * paints and the tick drawable are set once in init and reused on every draw. All positions come
 * from the view's width, height and padding together with the current progress and max.
 */
package com.dorvoza.readawrite.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.graphics.withSave
import androidx.core.graphics.withTranslation
import com.dorvoza.readawrite.R
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper

class RawSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.dorvoza.readawrite.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private val trackPaint: Paint

    private val progressPaint: Paint

    private var tickDrawable: Drawable?

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AppCompatSeekBar, defStyleAttr, 0)
        // Reads the drawable at index 1 of the styleable array as the tick drawable; it stays null
        // when the attribute is absent, and then drawTicks draws nothing.
        tickDrawable = array.getDrawable(1)
        array.recycle()

        trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourceUtils.getThemeColor(context, com.dorvoza.readawrite.R.attr.image_binding_adapter_background)
            strokeCap = Paint.Cap.ROUND
            strokeWidth = UiHelper.dpToPx(4.0f)
            isDither = false
        }
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ResourceUtils.getThemeColor(context, com.dorvoza.readawrite.R.attr.slider_color)
            strokeCap = Paint.Cap.ROUND
            // The progress stroke is 0.5dp wider than the track stroke, so the progress line fully
            // covers the track beneath it.
            strokeWidth = UiHelper.dpToPx(4.5f)
            isDither = false
        }
    }

    private fun drawThumb(canvas: Canvas) {
        // The canvas is translated rather than the thumb's bounds changed, so the thumb's existing
        // bounds are shifted right by paddingLeft minus thumbOffset and down to 2dp above the
        // vertical centre; withSave restores the canvas afterwards.
        val thumb = this.thumb ?: return
        canvas.withSave {
            translate(
                paddingLeft.toFloat() - thumbOffset,
                height / 2.0f - UiHelper.dpToPx(2f)
            )
            thumb.draw(canvas)
        }
    }

    private fun drawTicks(canvas: Canvas) {
        val drawable = tickDrawable ?: return
        val max = max
        // Returns early when max is zero or less, which avoids dividing by zero when working out
        // the tick spacing.
        if (max <= 0) return
        val progress = progress
        // Example: width 220, padding 10 on each side and max 4 give tickWidth 50, so ticks sit at
        // x 0, 50, 100, 150 and 200 from the left padding; with progress 2, the tick at 100 is
        // skipped.
        val tickWidth = (width - paddingLeft - paddingRight).toFloat() / max
        canvas.withTranslation(
            x = paddingLeft.toFloat(),
            y = height / 2.0f
        ) {
            val w = drawable.intrinsicWidth
            val h = drawable.intrinsicHeight
            // Centres the drawable on the origin so each tick is centred on its step position on
            // the track's centre line.
            drawable.setBounds(-w / 2, -h / 2, w / 2, h / 2)
            // One tick per step; the tick at the current progress is left out
            for (i in 0..max) {
                if (i != progress) {
                    drawable.draw(this)
                }
                translate(tickWidth, 0f)
            }
        }
    }

    private fun drawTrack(canvas: Canvas) {
        val centerY = height / 2.0f
        val trackStartX = paddingLeft.toFloat()
        val trackEndX = (width - paddingRight).toFloat()
        // Example: a track from 10 to 210 with progress 1 and max 4 gives progressEndX = 10 + 200
        // * 0.25 = 60.
        val progressEndX = trackStartX + (trackEndX - trackStartX) * (progress.toFloat() / max)
        canvas.drawLine(
            /* startX = */ trackStartX + UiHelper.dpToPx(1f),
            /* startY = */ centerY,
            /* stopX = */ trackEndX - UiHelper.dpToPx(1f),
            /* stopY = */ centerY,
            /* paint = */ trackPaint
        )
        // Drawn after the background track so the progress segment shows on top; both lines start
        // 1dp inside the left padding.
        canvas.drawLine(
            /* startX = */ trackStartX + UiHelper.dpToPx(1f),
            /* startY = */ centerY,
            /* stopX = */ progressEndX - UiHelper.dpToPx(1f),
            /* stopY = */ centerY,
            /* paint = */ progressPaint
        )
    }

    /**
     * super.onDraw is not called, so only these three passes appear, and each later pass draws
     * over the earlier ones.
     */
    override fun onDraw(canvas: Canvas) {
        drawTicks(canvas)
        drawTrack(canvas)
        drawThumb(canvas)
    }
}
