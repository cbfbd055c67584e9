/*
 * Derives the small, medium and large margins from the screen's short side by dividing it by a
 * fractional column count that is larger on tablet UI. Each margin is computed on first read and
 * then reused, and the large margin is scaled from the small one.
 */
package app.article.list2

import app.utils.DeviceId
import app.utils.UiHelper.getResourceDimension
import app.utils.UiHelper.getScreenShortSide
import app.utils.UiHelper.isTabletUi
import com.dorvoza.readawrite.R

internal object LayoutDimens {
    val mediumMargin: Float
        get() = lazyMarginMedium.value

    val largeMargin: Float
        get() = lazyMarginLarge.value

    val smallMargin: Float
        get() = lazyMarginSmall.value

    const val gridSpacing = 8

    /**
     * Each lazy caches its first result, so a margin read before a context exists keeps 0f for the
     * life of the object.
     */
    private val lazyMarginSmall = lazy { computeSmallMargin() }
    private val lazyMarginMedium = lazy { computeMediumMargin() }
    private val lazyMarginLarge = lazy { computeLargeMargin() }

    private fun scaleByRatio(
        componentSize: Float,
        scaleSize: Float,
        viewMargin: Float
    ): Float {
        return (componentSize * viewMargin / scaleSize)
    }

    private fun computeMediumMargin(): Float {
        val colomnCount = if (isTabletUi()) 10.4 else 5.3
        return computeColumnWidth(colomnCount, 0.0)
    }

    private fun computeLargeMargin(): Float {
        // Scales the small margin by margin_160 over margin_120. For example, 90 × 160 / 120 =
        // 120.
        return scaleByRatio(
            smallMargin,
            getResourceDimension(R.dimen.margin_120).toFloat(),
            getResourceDimension(R.dimen.margin_160).toFloat()
        )
    }

    private fun computeSmallMargin(): Float {
        val colomnCount = if (isTabletUi()) 6.1 else 3.3
        return computeColumnWidth(colomnCount, (getResourceDimension(R.dimen.readaread_rating_text_width) * 2).toDouble())
    }

    // Returns 0 when no context is available yet
    fun computeColumnWidth(columnCount: Double, reservedSpace: Double): Float {
        val mContext = DeviceId.getInstance().context ?: return 0f
        // Reserved space is taken once per column before dividing. For example, a short side of
        // 1080, 80 reserved and a count of 3.3 give (1080 − 264) / 3.3 ≈ 247.3.
        return ((getScreenShortSide(mContext) - reservedSpace * columnCount) / columnCount).toFloat()
    }
}
