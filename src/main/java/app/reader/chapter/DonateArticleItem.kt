/*
 * A list row for a donated article. It holds the article and donated item thumbnails, name,
 * amount, quantity and the recent-donation record. At construction it builds a cover image model
 * using the current cover setting. It also tells a diffing list which rows match.
 */
package app.reader.chapter

import app.callback3.ManagerLocator
import app.model3.ImageItem
import app.model3.ListItem2
import app.utils.TextUtil
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverType
import com.dorvoza.readawrite.business.setting.ISettingManager
import com.dorvoza.readawrite.dataaccess.webservice.donateapi.RecentDonatedArticleItemData

/**
 * Donate article item
 */
class DonateArticleItem(
    private val articleGuid: String,
    private val articleThumbnailPath: String,
    val articleName: String,
    private val donateItemThumbnailPath: String,
    private val amount: Float,
    private val quantity: Int,
    val recentDonated: RecentDonatedArticleItemData
) : ListItem2 {
    /**
     * Fetched from ManagerLocator at construction and read once for coverModel, so a later setting
     * change does not alter an existing item's cover.
     */
    private val settingManager: ISettingManager = ManagerLocator.getSettingManager()

    /**
     * Built eagerly in the constructor from the thumbnail path and the show-all-cover setting.
     */
    val coverModel = ImageItem.createWithPlaceholder(
        imageUrl = articleThumbnailPath,
        imageSource = UnPromotedCoverType.SHOW_COVER.type,
        useStrictMode = settingManager.isShowAllCoverEnabled(),
        4
    )

    fun getDonateThumbnailPath(): String {
        return donateItemThumbnailPath
    }

    fun getSizeLabel(): String {
        // toInt drops the fraction before formatting. With amount 1500.7 and quantity 3, the
        // formatted 1500 is followed by "x3". A quantity of 1, 0 or less adds no suffix.
        return TextUtil.getCommaNumberFormat(amount.toInt().toDouble()) + if (quantity > 1) "x$quantity" else ""
    }

    override val layoutId get() = R.layout.item_selectable_article_large80

    override fun areContentsSame(item: ListItem2): Boolean {
        // Content equality is the article guid plus quantity; amount, name and recentDonated are
        // not compared here.
        return item is DonateArticleItem && item.articleGuid == articleGuid && item.quantity == quantity
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        // Item identity uses the two thumbnail paths, the name and an exact Float comparison of
        // amount, but not the guid or quantity.
        return item is DonateArticleItem && item.articleThumbnailPath == articleThumbnailPath
                && item.articleName == articleName
                && item.donateItemThumbnailPath == donateItemThumbnailPath
                && item.amount == amount
    }
}
