/*
 * A list-row model for one campaign, built from a category wrapper and the server's campaign data.
 * At construction it works out two flags, donation category and event_type equal to 9. These flags
 * choose the layout, the corner radius, the height factor and the max-donate text. amountText and
 * donatedAmount are bindable observables that hold "---" and 0 until updateAmount is given fetched
 * totals. A row's identity in a diff is its campaign_id.
 */
package app.binding.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.campaign.CampaignTagItem
import app.campaign.CategoryItem
import app.model3.CornerShape
import app.model3.CoverImages
import app.model3.ImageItem
import app.model3.ImageSource
import app.model3.ListItem2
import app.utils.DateFormatter
import app.utils.ScreenSizeCalculator
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.CampaignData
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.CampaignDonateAmountData

class CampaignItem(
  val type: CategoryItem,
  private val campaignData: CampaignData
) : ListItem2 {
  /**
   * True when either the content-item wrapper or the campaign-item wrapper carries a
   * PagedCampaignItem category. Any other CategoryItem subtype gives false.
   */
  private val isDonation =
    (type as? CategoryItem.ContentItem.Campaign)?.campaignType is CampaignTagItem.PagedCampaignItem ||
      (type as? CategoryItem.CampaignItem)?.category is CampaignTagItem.PagedCampaignItem

  private val isEvent: Boolean = campaignData.event_type == 9

  /**
   * This is empty text when the item is not an event or has no max donate, so a bound view shows
   * nothing.
   */
  val donateText = if (isEvent && campaignData.event_max_donate != null) {
    UiHelper.getString2(R.string.campaign_event_max_donate, campaignData.event_max_donate)
  } else {
    ""
  }

  /**
   * The value is 0 when the item is not an event or has no limit.
   */
  val maxDonate: Int = if (isEvent) campaignData.event_max_donate?.toInt() ?: 0 else 0

  val amountText: ObservableField<String> = ObservableField("---")

  val donatedAmount: ObservableInt = ObservableInt(0)

  /**
   * A missing or unparsable colour code gives null instead of throwing, and null makes background
   * fall back to colorSecondary.
   */
  private val bgColorValue: Int? = campaignData.bg_color_code?.let {
    runCatching { Color.parseColor(it) }.getOrNull()
  }

  fun isDonationCampaign(): Boolean = isDonation

  /**
   * donatedAmount is set first because the formatted text reads it back.
   */
  fun updateAmount(data: CampaignDonateAmountData) {
    this.donatedAmount.set(data.donationAmount)
    this.amountText.set(
      UiHelper.getString2(
        R.string.campaign_donated,
        donatedAmount.get(),
        DateFormatter.format(data.updateDatetime)
      )
    )
  }

  fun buildViewModel(context: Context): ImageItem {
    return ImageItem(
      imageDisplay = CoverImages(
        lightSource = ImageSource.NetworkImageSource(
          if (UiHelper.isTabletUi(context)) campaignData.campaignDetailPath
          else campaignData.campaignDetailMobilePath
        ),
        lightResId = ResourceUtils.getAttrResId(R.attr.book_placeholder)
      ),
      shape = CornerShape.Rectangle(if (isEvent) 0 else 8)
    )
  }

  fun getItemHeight(context: Context): Float {
    // Worked example with a base height of 1000: a donation row is 1500, a tablet row is 220 and a
    // phone row is 310. The donation factor takes precedence over the tablet check.
    return getBaseHeight(context) * if (isDonation) 1.5f else if (UiHelper.isTabletUi(context)) 0.22f else 0.31f
  }

  /**
   * Non-donation rows pass a full width ratio of 1.0 and no padding. Donation rows pass the
   * donate_width_ratio dimen and the default content padding.
   */
  fun getBaseHeight(context: Context): Float {
    return ScreenSizeCalculator.calculateItemSize(
      context,
      if (isDonation) UiHelper.getResourceFloat(context, R.dimen.donate_width_ratio).toDouble() else 1.0,
      if (isDonation) UiHelper.getResourceDimension(context, R.dimen.default_content_padding).toDouble() else 0.0
    )
  }
  /**
   * Property initializers run top to bottom, so bgColorValue is already set when this line runs.
   */
  val background: ColorDrawable = if (bgColorValue != null) {
    ColorDrawable(bgColorValue).apply {
      colorFilter = ResourceUtils.getDefaultColorFilter()
    }
  } else {
    ColorDrawable(ResourceUtils.getThemeColor(R.attr.colorSecondary))
  }

  val bgColor: Int? = bgColorValue

  override val layoutRes: Int
    get() = if (isEvent) {
      R.layout.recyclerview_item_campaign_event
    } else {
      R.layout.recyclerview_item_campaign_event_collecting_donate
    }

  /**
   * Only the mobile image path, the parsed colour and the event type are compared. A change in
   * donated amount alone does not make two items differ.
   */
  override fun areContentsSame(item: ListItem2): Boolean {
    if (item is CampaignItem) {
      if (item.campaignData.campaignDetailMobilePath == campaignData.campaignDetailMobilePath &&
        item.bgColorValue == bgColorValue &&
        item.campaignData.event_type == campaignData.event_type
      ) return true
    }
    return false
  }

  override fun areItemsTheSame(item: ListItem2): Boolean {
    return item is CampaignItem && item.campaignData.campaign_id == campaignData.campaign_id
  }


}
