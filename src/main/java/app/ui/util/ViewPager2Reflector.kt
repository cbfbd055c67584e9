package app.ui.util

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.roundToInt

/**
 * Helper pro úpravu ViewPager2 pomocí reflexe.
 */
object ViewPager2Reflector {

    /**
     * Scales an internal value of the view pager's RecyclerView via reflection.
     *
     * @param scaleFactor The factor by which to scale the value.
     */
    fun ViewPager2.scaleFlingVelocity(scaleFactor: Float) {
        try {
            // The field names are looked up as strings, so a renamed field throws
            // NoSuchFieldException. Every failure is rethrown to the caller.
            val fieldRecyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            fieldRecyclerView.isAccessible = true
            val recyclerView = fieldRecyclerView.get(this) as RecyclerView

            val fieldTouchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            fieldTouchSlop.isAccessible = true
            val touchSlop = fieldTouchSlop.get(recyclerView) as Int
            // The read value is multiplied and rounded, e.g. 8 times 1.5 gives 12.
            fieldTouchSlop.set(recyclerView, (touchSlop * scaleFactor).roundToInt())
        } catch (t: Throwable) {
            throw t
        }
    }
}
