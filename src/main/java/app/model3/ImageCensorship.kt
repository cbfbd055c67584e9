/*
 * Decides whether a cover image may be shown, combining the strict mode's verdict for the image
 * type with the user's setting.
 */
package app.model3

import com.dorvoza.readawrite.business.articles.model.ShowCoverType
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverStrictMode

data class ImageCensorship(
    val type: Int,
    val allowInSetting: Boolean,
    val strictMode: UnPromotedCoverStrictMode
) {
    /**
     * The result is computed on first read and cached. Show gives true, ShowIfEnableInSetting
     * defers to allowInSetting, and any other verdict hides the cover.
     */
    private val showCover: Lazy<Boolean> = lazy {
        val showCoverType = strictMode.getShowCoverType(type)

        when (showCoverType) {
            ShowCoverType.Show -> true
            ShowCoverType.ShowIfEnableInSetting -> allowInSetting
            else -> false
        }
    }
    val shouldShowCover: Boolean
        get() = showCover.value
}
