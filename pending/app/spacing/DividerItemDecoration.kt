/*
 * Reserves dividerHeight pixels above one item and paints a dividerColor strip in that gap.
 * getItemOffsets and k use the same test, state.b() above zero and parent.l0 returning 0, so the
 * strip is drawn only where space was reserved.
 */
package app.spacing

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(private val dividerHeight: Int,
                            @ColorInt private val dividerColor: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (state.b() > 0 && parent.l0(view) == 0) {
            //Apply spacing to first index
            outRect.set(0, dividerHeight, 0, 0)
        } else {
            // Every other item gets zero offsets, overwriting whatever the super call set.
            outRect.set(0, 0, 0, 0)
        }
    }

    override fun k(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val paint = ColorDrawable(dividerColor)

        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        //draw divider only above the first child
        if (state.b() > 0 && parent.l0(parent.getChildAt(0)) == 0) {
            val child = parent.getChildAt(0)

            val params = child.layoutParams as RecyclerView.LayoutParams

            val top: Int = child.top - params.topMargin
            // bottom is the upper edge: with child.top 50, topMargin 10 and dividerHeight 4, top
            // is 40 and bottom 36, so the strip fills y 36 to 40 between the padding edges.
            val bottom = top - dividerHeight

            paint.setBounds(left, bottom, right, top)
            paint.draw(canvas)
        }
    }
}
