/*
 * Models one author row with counts and an optional trophy badge. The counts, timestamp and
 * display strings are fixed at construction. Only the status, the rank and the selection styling
 * change later, through setStatus and updateSelection. Both comparison methods always return
 * false, so a list diff treats every instance as a new, changed row.
 */
package app.article2

import android.content.res.ColorStateList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.model3.ItemBindingUtils
import app.model3.ListItem2
import app.utils.CountFormatter
import app.utils.UiHelper
import myfollow.AuthorData2
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.trophy.TrophyInfo

class TrophyItem(
        val author: AuthorData2,
        private val followers: Int,
        private val position: Int,
        private val replies: Int,
        private val likes: Int,
        rank: Int,
        val timestamp: Long,
        private val trophy: TrophyInfo?,
        val avatarUrl: String?,
        val subtitle: String?
) : ListItem2 {
    override val layoutId: Int
        get() = R.layout.recyclerview_item_author
    /**
     * This is derived once from avatarUrl and is null when avatarUrl is null.
     */
    val title = avatarUrl?.let(CountFormatter::formatFacebookDisplay)
    /**
     * Like title, this is null when subtitle is null and is not recomputed.
     */
    val tag = subtitle?.let(CountFormatter::formatTwitterDisplay)
    /**
     * This uses the same format as setStatus, so the text and rank agree from the start; for
     * example, rank 3 gives the champion format filled with formatCount(3).
     */
    val statusText = ObservableField(UiHelper.getString(R.string.text_champion_badge_format, CountFormatter.formatCount(rank)))
    /**
     * The constructor parameter seeds this, since the property shadows it inside the class body.
     */
    val rank = ObservableInt(rank)
    val isSelected = ObservableBoolean()
    val nameLabel = ObservableField<String>()
    val tintColor = ObservableField<ColorStateList>()
    val tintIndex = ObservableInt()
    val isVisible: ObservableBoolean = ObservableBoolean(true)
    /**
     * The badge is null when there is no trophy or when the trophy has no thumbnail path.
     */
    val badge = ObservableField<String?>(trophy?.trophyThumbnailPath)

    fun getFollowersText() = UiHelper.getString(R.string.text_follower_count_format, CountFormatter.formatCount(followers))
    fun getLikesText() = UiHelper.getString(R.string.text_like_count_format, CountFormatter.formatCount(likes))
    fun getRepliesText() = UiHelper.getString(R.string.text_reply_count_format, CountFormatter.formatCount(replies))
    fun getTimestampText() = UiHelper.getString(R.string.text_timestamp_format, CountFormatter.formatLongCount(timestamp))

    /**
     * The text and rank are set together so the bound badge and number stay in step.
     */
    fun setStatus(value: Int) {
        statusText.set(UiHelper.getString(R.string.text_champion_badge_format, CountFormatter.formatCount(value)))
        rank.set(value)
    }

    override fun setSelected(selected: Boolean) {
        ItemBindingUtils.bindSelected(this, selected)
    }

    /**
     * A single call updates all four selection-bound fields, so the label, tint and flag never
     * disagree.
     */
    fun updateSelection(selected: Boolean) {
        isSelected.set(selected)
        nameLabel.set(UiHelper.getString(if (selected) R.string.text_all_authors else R.string.text_exclude_all_authors))
        // numbers are theme attribute ids
        val colorList = ResourceUtils.resolveColorStateList(if (selected) com.dorvoza.readawrite.R.attr.tertiary_link else com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list)
        tintColor.set(colorList)
        // This falls back to 0 when the colour list could not be resolved.
        tintIndex.set(colorList?.defaultColor ?: 0)
    }

    override fun areItemsTheSame(item: ListItem2): Boolean = false
    override fun areContentsSame(item: ListItem2) = false
}
