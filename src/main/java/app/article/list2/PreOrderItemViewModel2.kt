/*
 * Backs the pre-order banner row. Whether any pre-order exists picks its title, subtitle, button
 * texts, thumbnail and link target. With pre-orders, only the first entry supplies the thumbnail
 * path and the guid for the link. Without them, the banner falls back to the published article URL
 * and the thumbnail passed in. Visibility and the divider are observable flags for binding.
 */
package app.article.list2

import androidx.annotation.DrawableRes
import androidx.databinding.ObservableBoolean
import app.model3.CornerShape
import app.model3.CoverImages
import app.model3.ImageItem
import app.model3.ImageSource.LocalResourceImageSource
import app.model3.ImageSource.NetworkImageSource
import app.model3.ListItem2
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.PreOrderData

class PreOrderItemViewModel2(
    private val preOrderData: List<PreOrderData>,
    private val publishedArticleUrl: String,
    thumbnailUrl: String?
) : ListItem2 {
    private val isVisible = ObservableBoolean(true)
    /** The divider above the banner, shown when a book row sits above it. */
    val showDivider = ObservableBoolean(false)

    override val layoutRes: Int get() = R.layout.pre_order_banner

    private val hasPreOrders = preOrderData.isNotEmpty()
    val title =
        (if (hasPreOrders) UiHelper.getString(R.string.preorder_list_info) else UiHelper.getString(R.string.article_for_custom_utility_group_pre_order_title))!!
    val subtitle = UiHelper.getString(if (hasPreOrders) R.string.article_for_custom_utility_group_pre_order_sub_title else R.string.read_content)!!
    val primaryButtonText =
        UiHelper.getString(if (hasPreOrders) R.string.preorder_buy_info else R.string.purchase_product)!!
    val secondaryButtonText =
        UiHelper.getString(if (hasPreOrders) R.string.preorder_book_info else R.string.product_info)!!

    val visibility: ObservableBoolean
        get() = isVisible

    /**
     * Only the pre-order count and the article URL are compared, so edits inside pre-orders at the
     * same count read as unchanged contents.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return ((item is PreOrderItemViewModel2)
                && item.preOrderData.size == preOrderData.size
                && item.publishedArticleUrl == publishedArticleUrl)
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        // Type alone decides identity, so the diff treats any two banners as the same row.
        return item is PreOrderItemViewModel2
    }

    fun buildPreOrderUrl(userTokenUrl: String, isSeller: Boolean): String =
        if (preOrderData.isEmpty()) publishedArticleUrl else {
            val preOrderUrlFormat = if (isSeller) "https://www.bookshop.example/?action=mebsite&redirect=view_preorder_detail&article_guid=%s" else "https://www.bookshop.example/?action=view_preorder_detail&article_guid=%s"
            val preOrderGuid = preOrderData[0].pre_order_guid
            String.format(preOrderUrlFormat, preOrderGuid) + userTokenUrl
        }

    /**
     * In the else branch, thumbnailUrl is the constructor argument, which this property shadows.
     * With pre-orders, small.gif is appended to the first entry's thumbnail path.
     */
    private var thumbnailUrl: String? = if (hasPreOrders) {
        val preOrder = preOrderData[0]
        "${preOrder.pre_order_thumbnail_path}small.gif"
    } else {
        thumbnailUrl
    }

    // Only the largest screen type gets the XL placeholder
    @DrawableRes
    private val placeholderRes: Int =
        if (UiHelper.isTablet()) R.drawable.no_art_thumb_xl else R.drawable.no_art_thumb_s

    /**
     * Must stay below thumbnailUrl and placeholderRes, because initializers run in order and
     * moving it up would read them before they are set. A null thumbnail shows the placeholder
     * instead of a network image.
     */
    val imageModel = ImageItem(
        CoverImages(
            if (this.thumbnailUrl != null)
                NetworkImageSource(this.thumbnailUrl!!)
            else
                LocalResourceImageSource(placeholderRes),
            null,
            LocalResourceImageSource(placeholderRes),
            placeholderRes
        ),
        shape = CornerShape.Rectangle(5)
    )
}
