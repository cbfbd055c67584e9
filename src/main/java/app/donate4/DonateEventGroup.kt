/*
 * Builds the list model for a special donate campaign from a server response: a title, a versioned
 * thumbnail URL, a description with an optional in-app link, and one DonateItemRowGroup per donate
 * item. Theme colors sit in ObservableInt fields, so bound views follow applyTheme, which also
 * passes the theme down to each child row.
 */
package app.donate4

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import app.ui.util.SocialComment
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.donate.model.toDonateItem
import com.dorvoza.readawrite.dataaccess.webservice.campaignapi.UserGetSpecialDonateEvent
import com.dorvoza.readawrite.ui.webview.WebViewActivity

class DonateEventGroup(
    private val donateEvent: UserGetSpecialDonateEvent.ResponseData,
    inDarkTheme: Boolean = false
) : ListItem2 {
    override fun setSelected(isSelected: Boolean) {
        ItemBindingUtils.bindSelected(this, isSelected)
    }

    override val layoutId: Int
        get() = R.layout.recyclerview_item_special_donate

    override fun areContentsSame(listItem2: ListItem2): Boolean {
        if (listItem2 !is DonateEventGroup) return false
        if (items.size != listItem2.items.size || title != listItem2.title ||
            donateEvent.campaignDescription != listItem2.donateEvent.campaignDescription ||
            eventUrlPath != listItem2.eventUrlPath || thumbnailUrl != listItem2.thumbnailUrl
        ) return false
        // Sizes were checked above, so getOrNull never yields null here and every child row is
        // compared with the one at the same index.
        items.forEachIndexed { index, item ->
            listItem2.items.getOrNull(index)?.let {
                if (!item.areContentsSame(it)) return false
            } ?: return false
        }
        return true
    }

    override fun areItemsTheSame(listItem2: ListItem2): Boolean {
        // Any other DonateEventGroup matches, whatever its campaign, so only the content check
        // tells two groups apart.
        return listItem2 is DonateEventGroup
    }

    /**
     * Sets the button and description text colors for the theme and repeats the call on each
     * DonateItemRowGroup child; other child types are skipped.
     */
    fun applyTheme(inDarkTheme: Boolean) {
        if (inDarkTheme) {
            buttonText.set(ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.primary_coin))
            textColorSpan.set(UiHelper.getColor(R.color.whiteTwo))
        } else {
            buttonText.set(ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.button_text))
            textColorSpan.set(ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.set_background_color))
        }
        items.forEach {
            when (it) {
                is DonateItemRowGroup -> {
                    it.applyTheme(inDarkTheme)
                }
            }
        }
    }

    var isSubscribed = false
    val eventUrlPath: String? = donateEvent.eventUrlPath
    val title: String = donateEvent.campaignName ?: ""
    val buttonText = ObservableInt(ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.button_text))

    val items: List<ListItem2>
    /**
     * A null campaignVersion gives app_time=0; for example, version 3 appends ?app_time=3 to the
     * mobile thumbnail path.
     */
    val thumbnailUrl: String = donateEvent.campaignThumbnailPathMobile +
        "?app_time=${donateEvent.campaignVersion?.toInt() ?: 0}"
    private val textColorSpan = ObservableInt(ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.set_background_color))

    /**
     * Returns the same ObservableInt instance as textColorSpan, so changes made by applyTheme
     * reach whatever binds to textColor.
     */
    val textColor: ObservableInt
        get() = textColorSpan

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below buttonText and
     * textColorSpan; placed above them, applyTheme would read those fields before they are set.
     */
    init {
        val entityItems = donateEvent.donateItems?.map {
            it.toDonateItem(donateEvent.donateItemThumbnailPath)
        }
        // A response without donateItems gives an empty list rather than null.
        items = entityItems?.map {
            DonateItemRowGroup(it, inDarkTheme)
        } ?: listOf()
        applyTheme(inDarkTheme)
    }

    fun getDescription(): Spanned {
        val builder = SpannableStringBuilder()
        val defaultTextString = "${donateEvent.campaignDescription} "
        val clickableText = UiHelper.getString(R.string.click_here)
        builder.append(defaultTextString)
        eventUrlPath?.let {
            if (!it.isBlank()) {
                builder.append(clickableText)
                // The span runs from the end of the description to the end of the builder, so it
                // covers only the click_here text.
                builder.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val context = widget.context ?: return
                            WebViewActivity.openInApp(context, eventUrlPath, true)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }

                    }, defaultTextString.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                SocialComment.setColorSpan(
                    builder,
                    ResourceUtils.getAttrColor(com.dorvoza.readawrite.R.attr.slider_color),
                    defaultTextString.length,
                    builder.length
                )
            }
        }
        return builder
    }

    companion object {
        /**
         * Width is a fixed share of the screen width, and height keeps a 1.6 ratio to it; a 1080
         * px wide screen gives 287 by 179.
         */
        fun getImageSize(context: Context): Pair<Int, Int> {
            val sizeRatio = 0.26584867f
            val width = (UiHelper.getScreenWidthPx(context) * sizeRatio).toInt()
            val height = (width.toDouble() / 1.6).toInt()
            return width to height
        }
    }
}
