/*
 * Banner list item for a recycler adapter. It holds the action data a tap needs, a prebuilt image
 * model with a placeholder, and an observable icon that the three ItemCallbacks methods switch
 * between retry, upload and done drawables. Diffing treats every BannerItem2 as the same item and
 * compares contents field by field.
 */
package app.banner

import android.content.Context
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import com.dorvoza.readawrite.R
import app.utils.ScreenSizeCalculator
import app.utils.UiHelper
import app.model3.CornerShape
import app.model3.CoverImages
import app.model3.ImageItem
import app.model3.ImageSource
import app.model3.ItemCallbacks
import app.model3.ListItem2

class BannerItem2 @JvmOverloads constructor(
    private val imageUrl: String,
    val actionType: Int,
    val actionValue: String,
    val extraValue: String?,
    val bannerCampaignName: String
) : ListItem2, ItemCallbacks {

    /**
     * Built once at construction from imageUrl, with the placeholder attribute resolved through
     * ResourceUtils and 8 as the rectangle's corner value.
     */
    val imageModel = ImageItem(
        imageDisplay = CoverImages(
            lightSource = ImageSource.NetworkImageSource(imageUrl),
            lightResId = ResourceUtils.resolveAttr(R.attr.detail_article_placeholder),
        ),
        shape = CornerShape.Rectangle(8),
    )

    val placeholderResId = R.attr.detail_article_placeholder

    override val layoutRes: Int get() {
        return R.layout.recyclerview_item_menu_banner
    }


    val iconRes = ObservableInt(R.drawable.ic_retry)

    fun measureBannerHeight(context: Context): Float {
        val padding = UiHelper.getResourceFloat(context, R.dimen.global_padding)
        val defaultWidth = UiHelper.getResourceDimension(context, R.dimen.banner_default_width)
        val sizeInfo = ScreenSizeCalculator.calculateItemSize(
            context, padding.toDouble(), defaultWidth
        )
        return sizeInfo
    }

    /**
     * Any two BannerItem2 instances count as the same item, so a list change is detected only
     * through areContentsSame.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is BannerItem2
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        // actionType is not compared, so two banners that differ only in it are treated as
        // unchanged.
        return item is BannerItem2 && item.imageUrl == imageUrl && item.actionValue == actionValue && item.extraValue == extraValue && item.bannerCampaignName == bannerCampaignName
    }

    override fun onRetryClick() {
        iconRes.set(R.drawable.ic_retry)
    }

    override fun onLoadingStart() {
        iconRes.set(R.drawable.ic_cloud_upload)
    }

    override fun onLoadingEnd() {
        iconRes.set(R.drawable.ic_cloud_done)
    }
}
