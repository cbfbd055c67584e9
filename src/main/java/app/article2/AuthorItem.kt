/*
 * Models one author's cover row for a data-bound list: the layout reads the observable fields and
 * redraws when they are set. The count and timestamp helpers take their value as an argument, so
 * the binding passes in the current field value and gets back a formatted, localized string. The
 * selection helpers map one boolean to a colour, a tint list, an icon and a label. Both comparison
 * methods check only the type, so a list diff treats any two instances as the same unchanged row.
 */
package app.article2

import android.content.res.ColorStateList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.binding.adapters.ResourceUtils
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import app.utils.CountFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.R

class AuthorItem(private val authorId: String) : ListItem2 {
    /**
     * The layout is fixed, so every instance inflates the same cover view.
     */
    override val layoutId: Int
        get() = R.layout.recyclerview_item_author_page_cover
    val isFollowing = ObservableBoolean(false)
    val isMuted = ObservableBoolean(false)
    val name = ObservableField<String>()
    val penName = ObservableField<String>()
    val avatarUrl = ObservableField<String>()
    val coverUrl = ObservableField<String>()
    val description = ObservableField<String>()
    val isSelected = ObservableBoolean(false)
    /**
     * The counters start at 0 and the timestamp at 0L, so until they are set the helpers below
     * show formatted zeros.
     */
    val followerCount = ObservableField(0)
    val likeCount = ObservableField(0)
    val replyCount = ObservableField(0)
    val championCount = ObservableField(0)
    val timestamp = ObservableField(0L)
    /**
     * Visibility starts true, unlike the selection and follow flags, which start false.
     */
    val isVisible = ObservableBoolean(true)
    /** Inert: nothing sets it yet; the cover's copyright line stays empty. */
    val copyright = ObservableField<String>()
    /** Inert: nothing sets it yet; the follow button shows as for a reader without a review. */
    val hasMyReview = ObservableBoolean(false)
    /** Inert: nothing sets it yet; the pin button stays inactive. */
    val canPinComment = ObservableBoolean(false)

    /**
     * Selection is passed to ItemBindingUtils.bindSelected with this item as the receiver.
     */
    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    /**
     * Each helper formats the number with CountFormatter, then places it into its string resource
     * through UiHelper.
     */
    fun getRepliesText(count: Int): String = UiHelper.getString(R.string.text_reply_count_format, CountFormatter.formatCount(count))
    fun getLikesText(count: Int): String = UiHelper.getString(R.string.text_like_count_format, CountFormatter.formatCount(count))
    fun getFollowersText(count: Int): String = UiHelper.getString(R.string.text_follower_count_format, CountFormatter.formatCount(count))
    /**
     * The timestamp is a Long, so it goes through formatLongCount instead of formatCount.
     */
    fun getTimestampText(time: Long): String = UiHelper.getString(R.string.text_timestamp_format, CountFormatter.formatLongCount(time))
    fun getStatusText(value: Int): String = UiHelper.getString(R.string.text_champion_badge_format, CountFormatter.formatCount(value))

    // numbers are theme attribute ids
    fun getTextColor(selected: Boolean): Int =
        if (selected) ResourceUtils.resolveColor(com.dorvoza.readawrite.R.attr.slider_color) else ResourceUtils.resolveColor(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list)

    /**
     * When not selected, this uses the same theme attribute as the unselected text colour, so both
     * share one colour source; the result may be null.
     */
    fun getTintList(selected: Boolean): ColorStateList? =
        if (selected) ResourceUtils.resolveColorStateList(com.dorvoza.readawrite.R.attr.tertiary_link) else ResourceUtils.resolveColorStateList(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list)

    /**
     * This returns a drawable resource id, not a drawable, for the binding to load.
     */
    fun getBookmarkIcon(selected: Boolean): Int =
        if (selected) R.drawable.follow_icon_on else R.drawable.follow_icon_off

    /**
     * When selected, the label reads as including all authors; otherwise it uses the exclude text.
     */
    fun getLabel(selected: Boolean): String =
        if (selected) UiHelper.getString(R.string.text_all_authors) else UiHelper.getString(R.string.text_exclude_all_authors)

    /**
     * Because only the type is checked, new values in a replacement instance are not detected;
     * updates must go through the observable fields.
     */
    override fun areContentsSame(item: ListItem2) = item is AuthorItem
    override fun areItemsTheSame(item: ListItem2) = item is AuthorItem
}
