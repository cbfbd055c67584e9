/*
 * Shifts each ViewPager2 page toward the current one by its position times a gap built from two
 * dimension sizes, so neighbouring pages overlap into view. Horizontal right-to-left pagers mirror
 * the shift, and vertical pagers shift along Y.
 */
package app.pickcomment

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import app.utils.UiHelper
import com.dorvoza.readawrite.R

internal class OffsetPageTransformer(private val context: Context?) : ViewPager2.PageTransformer {


    override fun transformPage(page: View, position: Float) {
        // Without a context, both sizes fall back to fixed dp values converted to pixels.
        val paddingPx = context?.resources?.getDimensionPixelOffset(R.dimen.space_20) ?: UiHelper.dpToPx(20f).toInt()
        val marginPx = context?.resources?.getDimensionPixelOffset(R.dimen.space_16) ?: UiHelper.dpToPx(30f).toInt()
        // The page's parent is the pager's inner RecyclerView, so its parent is expected to be the
        // ViewPager2.
        val viewPager = page.parent.parent as ViewPager2
        // Shift pages toward the current one so the neighbours stay partly visible
        val offset = position * -(2 * marginPx + paddingPx)
        if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            if (ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                page.translationX = -offset
            } else {
                page.translationX = offset
            }
        } else {
            page.translationY = offset
        }
    }
}
