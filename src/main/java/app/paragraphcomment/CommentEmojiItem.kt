/*
 * Builds the header list item for a paragraph's comments: it holds the quoted paragraph text and
 * that paragraph's emoji reaction counts. updateEmojiCounts stores the selected position and the
 * counts, sorted, in LiveData. getEmojiCountText and getEmojiName then read those values by index
 * for the layout. areContentsSame compares items through these same getters, so the result depends
 * on whatever counts each item has been given.
 */
package app.paragraphcomment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.adapters.ResourceUtils
import app.model3.ListItem2
import app.model3.TapToRetryItem
import app.model3.TapToRetryType
import app.utils.CountFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.EmojiCount

class CommentEmojiItem(
    private val content: String,
    val stateEmoji: LiveData<EmojiState?>,
) : ListItem2 {
    /**
     * Wraps the text in double quotes, e.g. abc becomes "abc".
     */
    val quotedContent = "\"$content\""

    private val selectedPosition = MutableLiveData<Int?>()
    private val selectedPositionLive: LiveData<Int?> = selectedPosition

    private val emojiCountsMutable = MutableLiveData<List<EmojiCount>>()
    val emojiCounts: LiveData<List<EmojiCount>> = emojiCountsMutable

    private var pendingEmojiCounts: Pair<Int?, List<EmojiCount>>? = null

    val viewModel = TapToRetryItem(
            enabled = false,
            message = "",
            type = TapToRetryType.SMALL_ITEM
    ).apply {
        placeholderImage.set(ResourceUtils.getDrawable(com.dorvoza.readawrite.R.attr.set_background_color))
    }

    class EmojiCountComparator : Comparator<EmojiCount> {
        /**
         * Arguments are swapped so that a larger startIndex sorts first, e.g. startIndex values 2,
         * 9, 5 come out as 9, 5, 2.
         */
        override fun compare(o1: EmojiCount, o2: EmojiCount) = compareValues(o2.startIndex, o1.startIndex)
    }

    override val layoutId: Int get() = R.layout.recyclerview_item_paragraph_info_header

    override fun areItemsTheSame(newItem: ListItem2): Boolean {
        // Every CommentEmojiItem matches any other one, so the list treats the header as a single
        // item and refreshes it in place.
        return newItem is CommentEmojiItem
    }

    override fun areContentsSame(newItem: ListItem2): Boolean {
        if (newItem is CommentEmojiItem) {
            // Only slots 0 to 4 are compared, so a change in a sixth or later emoji does not count
            // as a content change.
            return newItem.content == content
                && newItem.getEmojiCountText(0) == getEmojiCountText(0)
                && newItem.getEmojiCountText(1) == getEmojiCountText(1)
                && newItem.getEmojiCountText(2) == getEmojiCountText(2)
                && newItem.getEmojiCountText(3) == getEmojiCountText(3)
                && newItem.getEmojiCountText(4) == getEmojiCountText(4)
                && newItem.getEmojiName(0) == getEmojiName(0)
                && newItem.getEmojiName(1) == getEmojiName(1)
                && newItem.getEmojiName(2) == getEmojiName(2)
                && newItem.getEmojiName(3) == getEmojiName(3)
                && newItem.getEmojiName(4) == getEmojiName(4)
        }
        return false
    }

    fun updateEmojiCounts(data: Pair<Int?, List<EmojiCount>>) {
        pendingEmojiCounts = data
        // The selected position is compared with each count's endIndex in getCountText.
        selectedPosition.value = data.first
        emojiCountsMutable.value = data.second.sortedWith(EmojiCountComparator())
    }

    fun getEmojiCountText(index: Int): String {
        val countText = emojiCounts.value.getCountText(index)
        return countText
    }

    fun getEmojiName(index: Int): String? {
        val emojiName = emojiCounts.value.findEmojiName(index)
        return emojiName
    }

    fun List<EmojiCount>?.getCountText(index: Int): String {
        val emojiCount: EmojiCount? = this?.getOrNull(index)
        val selectedPosition = selectedPositionLive.value

        // For the count at index, when the selection matches its endIndex, a startIndex of 1 gives
        // the "you" string and a startIndex of 4 gives the name-and-others string with 3. A count
        // that does not match the selection shows its formatted startIndex. A null list or an
        // out-of-range index gives an empty string.
        return if (selectedPosition != null &&
                emojiCount?.startIndex == 1 && emojiCount.endIndex == selectedPosition) {
            // the selected emoji has a single reaction
            UiHelper.getString(R.string.comment_emoji_you)
        } else if (emojiCount != null && emojiCount.endIndex == selectedPosition) {
            // the selected emoji has further reactions besides the selection
            UiHelper.getString(R.string.comment_emoji_name_and_others, CountFormatter.format(emojiCount.startIndex - 1))
        } else if (emojiCount != null) {
            CountFormatter.format(emojiCount.startIndex)
        } else {
            ""
        }
    }

    fun List<EmojiCount>?.findEmojiName(index: Int): String? {
        return this?.getOrNull(index)?.emojiPath
    }
}
