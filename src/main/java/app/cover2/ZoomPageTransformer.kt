/*
 * Shifts and shrinks ViewPager2 pages so that the centred page is full size and pages one or more
 * positions away are drawn at 80 percent scale. Screen width and page margin are measured once, at
 * construction.
 */
package app.cover2

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.utils.DeviceId
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import kotlin.math.abs

class ZoomPageTransformer : ViewPager2.PageTransformer {
    private val context = DeviceId.getInstance().context
    private val screenWidth = UiHelper.getScreenWidthPx(context).toFloat()
    private val pageMargin = UiHelper.getResourceDimension(R.dimen.page_margin).toFloat()
    private val translationDistance = screenWidth - pageMargin
    private val minScale = 0.8f

    override fun transformPage(page: View, position: Float) {
        // Example: at position 1 the page moves left by screenWidth minus page_margin; at position
        // 0 it does not move.
        page.translationX = translationDistance * position * -1
        page.scaleX = 1f
        page.scaleY = 1f

        when {
            position < -1 -> {
                page.scaleY = minScale
                page.scaleX = minScale
            }
            position <= 1 -> {
                // Modify the default slide transition to shrink the page as well
                val scaleFactor = minScale + (1 - minScale) * (1 - abs(position))
                page.scaleY = scaleFactor
                page.scaleX = scaleFactor
            }
            else -> {
                page.scaleY = minScale
                page.scaleX = minScale
            }
        }
    }
}
