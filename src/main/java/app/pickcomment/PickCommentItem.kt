/*
 * Wraps one PickComment as a list item for the pick pager and exposes the display values its
 * layout binds. Icons and colours come from theme attributes chosen by comment type, rating parts
 * are shown or hidden, and the comment text is laid out through CachedItem. Each item keeps its
 * own picked flag in LiveData. Toggling the flag also fires the shared event the item was created
 * with, so one owner can react to a change on any item.
 */
package app.pickcomment

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.adapters.ResourceUtils
import app.spanned.CachedItem
import app.spanned.CachedItem.CachedItemListener
import app.comment.SpannedTextCallback
import app.utils.ConsumableEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.comment.CommentTextView
import com.dorvoza.readawrite.ui.comment.pickcomment.PickComment
import app.model3.ListItem2

class PickCommentItem(
    val data: PickComment,
    private val onPickChangeEvent: MutableLiveData<ConsumableEvent<Unit>>
) : ListItem2, CachedItemListener {

    /**
     * Every item starts unpicked; the flag is not taken from the comment data.
     */
    private val _isPicked = MutableLiveData(false)
    val pickedLiveData: LiveData<Boolean> = _isPicked

    fun getColorStateList(pickedLiveData: Boolean): ColorStateList {
        return if (pickedLiveData) {
            ResourceUtils.getColorStateList(R.attr.comment_pick_icon_selected)!!
        } else {
            ResourceUtils.getColorStateList(R.attr.comment_pick_icon)!!
        }
    }

    fun getPickIcon(pickedLiveData: Boolean): Drawable {
        return if (pickedLiveData) {
            ResourceUtils.getDrawable(R.attr.pick_icon_selected)!!
        } else {
            ResourceUtils.getDrawable(R.attr.pick_icon)!!
        }
    }

    /**
     * Comment types 1 and 2 each get their own tag icon; any other type gets none. textColor
     * treats the same two types as warnings.
     */
    val icon
        get() = when (data.userCommentType) {
            1 -> ResourceUtils.getDrawable(R.attr.tag_pick_md_icon)
            2 -> ResourceUtils.getDrawable(R.attr.tag_in_phrase_reply_icon)
            else -> null
        }

    val textColor
        get() = if (data.userCommentType == 2 || data.userCommentType == 1) {
            ResourceUtils.getColor(R.attr.text_warning)
        } else {
            ResourceUtils.getColor(R.attr.text_default)
        }

    fun getSpannedText2(item: PickCommentItem, view: CommentTextView): Spanned {
        val maxWidth =
            (UiHelper.getScreenWidthPx(view.context) - UiHelper.dpToPx(32f, view.context)).toInt()
        // The callback writes the text into the view whenever CachedItem delivers it. The return
        // value is whatever spannedText holds right after bind.
        val params = SpannedTextCallback { _, spannedText ->
            view.text = spannedText
        }
        val cachedItem = CachedItem(
            view.context,
            view,
            params,
            item.data.commentText,
            maxWidth,
            64,
            true,
            this
        )
        cachedItem.bind(view)
        return cachedItem.spannedText
    }

    /**
     * Visible only when there is a content URL and a non-zero rating. timeVisibility needs no URL
     * and a non-zero rating, so at most one of the two shows, and both hide when the rating is 0.
     */
    val iconVisibility
        get() = data.ratingBarContentUrl?.let {
            if (data.rating == 0f) View.GONE else View.VISIBLE
        } ?: View.GONE

    val timeVisibility
        get() = if (data.ratingBarContentUrl != null) {
            View.GONE
        } else {
            if (data.rating == 0f) View.GONE else View.VISIBLE
        }


    fun togglePick() {
        // The flag is inverted from its current value. The shared event fires on every call and
        // carries no data, so listeners must read each item's flag themselves.
        pickedLiveData.value?.let {
            _isPicked.value = !it
        }
        onPickChangeEvent.value = ConsumableEvent(Unit)
    }

    override fun onPositionChanged(position: Int) {}

    override fun onLinkClicked(url: String?) {}

    override fun onShowMessage(message: String) {}

    override fun onTextClicked(text: String?) {}

    override val layoutId: Int get() {
        return R.layout.viewpager_item_remove_picked_comment
    }

    override fun areItemsTheSame(item: ListItem2): Boolean {
        // Two pick items count as the same item and contents only when they hold the same
        // comment data.
        return item is PickCommentItem && item.data == data
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return item is PickCommentItem && item.data == data
    }


}
