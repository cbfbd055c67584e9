/*
 * Builds the pill-shaped drawable for paragraph emoji reactions: up to three overlapping emoji
 * icons over a rounded background that also draws a formatted count at its right end.
 * createEmojiDrawable sizes the count strip from the text length, stacks background and icons in a
 * LayerDrawable, places each icon with layer insets and sets the final bounds. EmojiCountDrawable
 * then centers the count text inside that strip when drawn. With no emoji and no count it returns
 * one placeholder icon, or null for ONLY_REACTION.
 */
package app.items

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import com.dorvoza.readawrite.R
import app.binding.adapters.ResourceUtils
import app.utils.CountFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.CommentInParagraphSettingType

internal class EmojiDrawableFactory {

    private fun dpToPx(dp: Float): Float {
        return UiHelper.dpToPx(dp)
    }

    /**
     * Example: two emoji and a count that CountFormatter renders as two characters give textSpace
     * 6.55 + 2 × 5.45 = 17.45 dp and width 3.64 + 21.82 = 25.45 dp, so the bounds are about 17.45
     * + 3.64 + 1.82 + 25.45 = 48.36 dp wide, each term converted to px before summing and
     * truncating.
     */
    fun createEmojiDrawable(emoji: Array<Drawable>, emojiCount: Int?, settingType: CommentInParagraphSettingType): Drawable? {
        if (emoji.isEmpty() && (emojiCount == null || emojiCount == 0)) {
            if (settingType == CommentInParagraphSettingType.ONLY_REACTION) {
                return null
            }
            val resId = ResourceUtils.resolveDrawable(R.attr.textSelectionPopupEmojiIcon)
            resId?.setBounds(0, 0, dpToPx(14.545455f).toInt(), dpToPx(14.545455f).toInt())
            return resId
        }
        val leftSpace = dpToPx(3.6363637f)
        val rightSpace = dpToPx(1.8181819f)
        val textRadius = dpToPx(14.545455f)
        val innerRadii = floatArrayOf(textRadius, textRadius, textRadius, textRadius, textRadius, textRadius, textRadius, textRadius)
        // A null or zero count leaves text empty, which collapses textSpace to 0 and makes
        // EmojiCountDrawable skip drawing text.
        val text = if (emojiCount == null || emojiCount == 0) "" else CountFormatter.format(emojiCount)
        val textSpace = if (text.isEmpty()) {
            0.0f
        } else {
            dpToPx(6.5454545f) + dpToPx(5.4545455f) * text.length.toFloat()
        }
        val backgroundDrawable = EmojiCountDrawable(text, textSpace, dpToPx(5.4545455f), rightSpace, RoundRectShape(innerRadii, null, null)).apply {
            paint.color = ResourceUtils.resolveColor(R.attr.textSelectionPopupEmojiBackgroundColor)
        }

        ResourceUtils.getColorFilter()?.let { filter ->
            emoji.forEach { it.colorFilter = filter }
        }
        // Layer 0 is the background and layers 1 to n are the emoji in array order; later layers
        // draw on top.
        val drawable = LayerDrawable(arrayOf<Drawable>(backgroundDrawable) + emoji)
        val sizeOfIcons = emoji.size
        // Top and bottom insets of 1.82 dp each leave a 14.55 dp tall icon inside the 18.18 dp
        // high bounds.
        val heightOfIcon = dpToPx(1.8181819f).toInt()
        // Higher layer indices get smaller left insets, so the last emoji sits leftmost and the
        // first rightmost, each step 7.27 dp apart. A count outside 1 to 3 sets no insets.
        when (sizeOfIcons) {
            1 -> {
                drawable.setLayerInset(1, leftSpace.toInt(), heightOfIcon, (textSpace + dpToPx(3.6363637f)).toInt(), heightOfIcon)
            }

            2 -> {
                drawable.setLayerInset(2, leftSpace.toInt(), heightOfIcon, (textSpace + dpToPx(10.909091f)).toInt(), heightOfIcon)
                drawable.setLayerInset(1, (leftSpace + dpToPx(7.2727275f)).toInt(), heightOfIcon, (textSpace + dpToPx(3.6363637f)).toInt(), heightOfIcon)
            }

            3 -> {
                drawable.setLayerInset(3, leftSpace.toInt(), heightOfIcon, (textSpace + dpToPx(18.181818f)).toInt(), heightOfIcon)
                drawable.setLayerInset(2, (leftSpace + dpToPx(7.2727275f)).toInt(), heightOfIcon, (textSpace + dpToPx(10.909091f)).toInt(), heightOfIcon)
                drawable.setLayerInset(1, (leftSpace + dpToPx(14.545455f)).toInt(), heightOfIcon, (textSpace + dpToPx(3.6363637f)).toInt(), heightOfIcon)
            }
        }
        val width = when (emoji.size) {
            1 -> {
                leftSpace + dpToPx(14.545455f)
            }

            2 -> {
                leftSpace + dpToPx(21.818182f)
            }

            3 -> {
                leftSpace + dpToPx(29.09091f)
            }

            else -> {
                0.0f
            }
        }
        drawable.setBounds(0, 0, (textSpace + leftSpace + rightSpace + width).toInt(), dpToPx(18.1818f).toInt())
        return drawable
    }

    class EmojiCountDrawable(
        private val text: String,
        private val textSpace: Float,
        private val charWidth: Float,
        private val rightSpace: Float,
        roundRectShape: RoundRectShape
    ) : ShapeDrawable(roundRectShape) {

        override fun draw(canvas: Canvas) {
            super.draw(canvas)
            if (text.isEmpty()) return
            val paint = Paint().apply {
                color = ResourceUtils.resolveColor(R.attr.textSelectionPopupEmojiCountTextColor)
                isAntiAlias = true
                style = Paint.Style.FILL
            }
            val bounds = bounds
            // Saving and restoring keeps the translation from carrying over to later layers drawn
            // on the same canvas.
            val tc = canvas.save()
            canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
            val w = bounds.width()
            val h = bounds.height()
            paint.textSize = UiHelper.dpToPx(10.0f)
            // x starts at the left edge of the textSpace strip, centers the estimated text width
            // (length × charWidth) within it and shifts left by rightSpace. y puts the midpoint of
            // ascent and descent on h / 2.
            canvas.drawText(text, (w.toFloat() - textSpace) + (textSpace / 2.0f - ((text.length.toFloat() * charWidth) / 2.0f)) - rightSpace, (h / 2) - ((paint.descent() + paint.ascent()) / 2.0f), paint)
            canvas.restoreToCount(tc)
        }
    }
}
