/*
 * Draws the theme's divider under every visible child. Each divider spans the list's width inside
 * its left and right padding and starts just below the child's bottom margin.
 */
package app.binding.adapters

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.dorvoza.readawrite.R

class ListDividerDecoration : RecyclerView.ItemDecoration() {

  override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

    // `!!` throws if the theme gives no divider drawable. The drawable is looked up again on every
    // draw pass.
    val divider = ResourceUtils.getDrawable(R.attr.divider)!!

    val dividerLeft = parent.paddingLeft
    val dividerRight = parent.width - parent.paddingRight
    val childCount = parent.childCount

    for (index in 0 until childCount) {
      val child = parent.getChildAt(index)
      val params = child.layoutParams as RecyclerView.LayoutParams
      val dividerTop = child.bottom + params.bottomMargin
      // The divider's height is the drawable's intrinsic height. This class adds no item offsets
      // to make room for it.
      val dividerBottom = dividerTop + divider.intrinsicHeight

      divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
      divider.draw(c)
    }
  }
}
